/*
 * Plays an asset video on a SurfaceView. setVideo prepares a MediaPlayer asynchronously and starts
 * it as soon as it is ready, while the surface callbacks attach and detach its display. Both
 * completion and, when skipping is enabled, a finger lift lead to finish. A flag limits finish to
 * a single run, which releases the player and notifies the listener.
 */
package com.sollazo.bbt;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

/**
 * Plays one asset video over the game. The finish listener is called once, when the video ends or
 * a tap skips it.
 */
public class VideoView extends SurfaceView implements SurfaceHolder.Callback {

    public interface OnFinishListener {
        void onVideoFinish();
    }

    private MediaPlayer mediaPlayer = null;
    private OnFinishListener mListener = null;
    /**
     * Defaults to false, so touches are swallowed but ignored until SetCanSkip(true) is called.
     */
    private boolean bCanSkip = false;
    private boolean bFinished = false;

    public VideoView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    public void SetCanSkip(boolean bSkip) {
        bCanSkip = bSkip;
    }

    /**
     * Playback starts once the player is prepared.
     */
    public void setVideo(AssetFileDescriptor afd) throws IOException {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                finish();
            }
        });
        // Asynchronous preparation keeps this call from blocking; onPrepared then starts playback
        // whether or not the surface exists yet.
        mediaPlayer.prepareAsync();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bCanSkip && event.getAction() == MotionEvent.ACTION_UP) {
            finish();
        }
        // Returning true for every event consumes all touches, so views under the video never
        // receive them, even when skipping is off.
        return true;
    }

    private void finish() {
        if (bFinished) {
            return;
        }
        // The flag is set before the release and the callback, so a completion arriving after a
        // skip, or a second tap, returns early and the listener fires exactly once.
        bFinished = true;
        if (mediaPlayer != null) {
            mediaPlayer.release();
            // Nulled so that later surface callbacks leave the released player alone.
            mediaPlayer = null;
        }
        if (mListener != null) {
            mListener.onVideoFinish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mediaPlayer != null) {
            mediaPlayer.setDisplay(null);
        }
    }
}
