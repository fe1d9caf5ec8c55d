// Stand-in for GSYVideoPlayer 2.1 (com.shuyu:GSYVideoPlayer): GSYVideoPlayer, a GSYBaseVideoPlayer
// with the statics that release the shared playback and leave the full-window player.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYVideoPlayer extends GSYBaseVideoPlayer {

    public GSYVideoPlayer(Context context) {
        super(context);
    }

    public GSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public GSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Stops the shared playback; its player goes back to its cover. */
    public static void releaseAllVideos() {
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    /** Closes the activity's full-window player; false when none is open. */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = (Activity) context;
        View full = activity.findViewById(android.R.id.content).findViewWithTag(FULLSCREEN_TAG);
        if (!(full instanceof GSYBaseVideoPlayer)) {
            return false;
        }
        ((GSYBaseVideoPlayer) full).closeWindowFullscreen(activity);
        return true;
    }
}
