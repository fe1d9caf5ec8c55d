// Stand-in for ijkplayer's IMediaPlayer (tv.danmaku.ijk.media.player), the player GSYVideoManager
// hands out, as far as its callers ask it: whether it plays.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {

    boolean isPlaying();
}
