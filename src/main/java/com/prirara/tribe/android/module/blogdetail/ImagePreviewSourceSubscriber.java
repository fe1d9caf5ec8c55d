package com.prirara.tribe.android.module.blogdetail;

/**
 * Forwards subscribe with the captured url and emitter to ImagePreviewActivity$2.access$2200.
 */
final class ImagePreviewSourceSubscriber implements io.reactivex.q {

    private final String url;

    private ImagePreviewSourceSubscriber(String url) {
        this.url = url;
    }

    public static io.reactivex.q create(String url) {
        return new ImagePreviewSourceSubscriber(url);
    }

    @Override
    public void a(io.reactivex.p emitter) throws Exception {
        ImagePreviewActivity$2.access$2200(url, emitter);
    }
}
