// Stand-in for ApiMock (me.brucezz.apimock): MockInterceptor, an OkHttp interceptor that answers a
// request from a file of its folder when one matches the request's path (<folder>/<path> or
// <folder>/<path>.json), and passes the request on otherwise.
package me.brucezz.apimock;

import java.io.File;
import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.Okio;

public class MockInterceptor implements Interceptor {

    private final String mockDir;

    public MockInterceptor(String mockDir) {
        this.mockDir = mockDir;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        File file = new File(mockDir, request.url().encodedPath());
        if (!file.isFile()) {
            file = new File(mockDir, request.url().encodedPath() + ".json");
        }
        if (!file.isFile()) {
            return chain.proceed(request);
        }
        byte[] body;
        BufferedSource source = Okio.buffer(Okio.source(file));
        try {
            body = source.readByteArray();
        } finally {
            source.close();
        }
        return new Response.Builder()
                .request(request)
                .protocol(Protocol.HTTP_1_1)
                .code(200)
                .message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), body))
                .build();
    }
}
