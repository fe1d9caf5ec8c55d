// Stand-in for GSYVideoPlayer 2.1 (com.shuyu:GSYVideoPlayer): GSYVideoManager, the one playback
// shared by all players: which player holds it, its tag and list position, pause and resume.
// Nothing is decoded: the stand-in keeps the playback state only (a device/renderer stand-in).
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class GSYVideoManager {

    private static GSYVideoManager videoManager;

    private GSYBaseVideoPlayer player;
    private String playTag = "";
    private int playPosition = -1;

    private final IMediaPlayer mediaPlayer = new IMediaPlayer() {
        @Override
        public boolean isPlaying() {
            return player != null && player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
        }
    };

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /** Pauses the playing video. */
    public static void onPause() {
        GSYBaseVideoPlayer current = instance().player;
        if (current != null && current.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            current.onVideoPause();
        }
    }

    /** Resumes the paused video. */
    public static void onResume() {
        GSYBaseVideoPlayer current = instance().player;
        if (current != null && current.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
            current.onVideoResume();
        }
    }

    public IMediaPlayer getMediaPlayer() {
        return mediaPlayer;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    /** The player that now holds the playback; the one that held it before goes back to its cover. */
    public void setPlayer(GSYBaseVideoPlayer newPlayer, String tag, int position) {
        if (player != null && player != newPlayer) {
            player.onVideoReset();
        }
        player = newPlayer;
        playTag = tag;
        playPosition = position;
    }

    public GSYBaseVideoPlayer getPlayer() {
        return player;
    }

    public void releaseMediaPlayer() {
        if (player != null) {
            player.onVideoReset();
        }
        player = null;
        playTag = "";
        playPosition = -1;
    }
}
