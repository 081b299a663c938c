/*
 * Stand-in for ijkplayer (not its code), with only the members LiveView calls: it opens the source
 * (a file, or an http address on this machine), reads it to its end and reports as the player does.
 * Nothing is decoded or shown.
 */
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class IjkMediaPlayer implements IMediaPlayer {
    /** What ijkplayer reports when the source cannot be opened or read. */
    public static final int MEDIA_ERROR_IJK_PLAYER = -10000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnPreparedListener onPrepared;
    private OnCompletionListener onCompletion;
    private OnErrorListener onError;
    private String source;
    private volatile boolean stopped;
    private final Runnable reportError = new Runnable() {
        @Override
        public void run() {
            onError.onError(IjkMediaPlayer.this, MEDIA_ERROR_IJK_PLAYER, 0);
        }
    };

    /**
     * Loads nothing here, while ijkplayer loads its native libraries.
     */
    public static void loadLibrariesOnce(Object libLoader) {
    }

    /**
     * Profiling does nothing here.
     */
    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPrepared = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletion = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onError = listener;
    }

    public void setDisplay(SurfaceHolder holder) {
    }

    public void setDataSource(String path) throws IOException {
        source = path;
    }

    public void prepareAsync() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                InputStream in;
                try {
                    in = source.startsWith("http") ? new URL(source).openStream() : new FileInputStream(source);
                } catch (Exception e) {
                    report(reportError);
                    return;
                }
                report(new Runnable() {
                    @Override
                    public void run() {
                        onPrepared.onPrepared(IjkMediaPlayer.this);
                    }
                });
                try {
                    byte[] buffer = new byte[4096];
                    while (!stopped && in.read(buffer) != -1) {
                    }
                    in.close();
                } catch (IOException e) {
                    report(reportError);
                    return;
                }
                report(new Runnable() {
                    @Override
                    public void run() {
                        onCompletion.onCompletion(IjkMediaPlayer.this);
                    }
                });
            }
        }).start();
    }

    private void report(final Runnable callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!stopped) {
                    callback.run();
                }
            }
        });
    }

    public void start() {
    }

    public void stop() {
        stopped = true;
    }

    public void release() {
        stopped = true;
    }
}
