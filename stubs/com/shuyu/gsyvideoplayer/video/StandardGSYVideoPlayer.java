// Stand-in for GSYVideoPlayer 2.1 (com.shuyu:GSYVideoPlayer): StandardGSYVideoPlayer, the player
// view apps extend with their own layout (see GSYBaseVideoPlayer for the ids it looks up).
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No layout of its own: a subclass gives one. */
    @Override
    public int getLayoutId() {
        // GSYVideoPlayer returns its standard layout here.
        return 0;
    }
}
