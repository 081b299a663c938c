/*
 * Stand-in for ijkplayer (not its code), with only the members LiveView calls: it opens the source
 * (a file, or an http address on this machine), reads it to its end and reports as the player does.
 * Nothing is decoded or shown.
 */
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
