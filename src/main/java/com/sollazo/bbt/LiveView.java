/*
 * Plays a live stream with IjkMediaPlayer on this SurfaceView and stacks three more views on top
 * of it: a scrolling comment layer, a control overlay and a loading/status panel, each added
 * straight to the activity's window decor. The constructor wires the surface callbacks and touch
 * handling, then builds the player, comment layer, overlay and loading panel in that order. Player
 * callbacks drive the loading panel: it is hidden when the stream is prepared and shown again with
 * a message on error or completion. The overlay's back button, taps on the loading panel and taps
 * with no overlay report "exitlive" to the registered listener. play() relies on the constructor
 * having run, and release() removes and frees everything, after which play() and addDanmu() do
 * nothing.
 */
package com.sollazo.bbt;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.util.Random;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.IDanmakus;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.model.android.Danmakus;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;
import master.flame.danmaku.ui.widget.DanmakuView;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * Acts as its own surface callback and touch listener, so both are wired in the constructor and
 * unwired again in release().
 */
public class LiveView extends SurfaceView implements SurfaceHolder.Callback, View.OnTouchListener {
    /**
     * Created once in initPlayer() and set to null in release(); play() checks it, so it does
     * nothing once the player is gone.
     */
    private IjkMediaPlayer ijkPlayer = null;
    private View loadingView = null;
    /**
     * Overlay holding the back button, the comment toggle and the room name; it starts hidden and
     * taps on the surface show or hide it.
     */
    private View uiView = null;
    private DanmakuView danmuView = null;
    private DanmakuContext danmuContext = null;
    /**
     * Yields an empty comment set, so the comment layer starts with nothing and gets every comment
     * later through addDanmu().
     */
    private BaseDanmakuParser danmuParser = new BaseDanmakuParser() {
        @Override
        protected IDanmakus parse() {
            return new Danmakus();
        }
    };

    /**
     * Set by play() and cleared by release() only; the error and completion callbacks leave it
     * unchanged.
     */
    private boolean bIsPlaying = false;
    /**
     * Flipped by the comment button; it starts true because the comment layer is visible when it
     * is created.
     */
    private boolean bDanmuVisible = true;

    /**
     * The only event name this class sends is "exitlive".
     */
    public interface LiveViewEventListener {
        void onLiveViewEvent(String eventName);
    }
    private LiveViewEventListener mListener = null;

    public LiveView(Activity activity) {
        super(activity);
        // Every view this class owns goes straight into the window decor rather than into a layout
        // supplied by the caller.
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        if(decor != null) {
            // The z-order flags must be set before the view is attached to a window to take
            // effect, so they come before addView.
            setZOrderOnTop(true);
            setZOrderMediaOverlay(true);
            decor.addView(this);
        }
        SurfaceHolder holder = getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        setOnTouchListener(this);
        // Each init adds its view to the decor after the earlier ones, so the child order is: this
        // surface, comments, overlay, loading panel.
        initPlayer();
        initDanmu(activity);
        initUI(activity);
        initLoadingView(activity);
    }

    private void generateSomeDanmaku() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    Random rand = new Random();
                    int t = rand.nextInt(300);
                    String text = "" + t + t;
                    addDanmu(text, System.currentTimeMillis());
                    try {
                        Thread.sleep(t);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    /**
     * The null check makes a repeat call do nothing, so the comment layer is built and added only
     * once.
     */
    private void initDanmu(Activity activity) {
        if(null == danmuView) {
            danmuView = new DanmakuView(activity);
            if(null != danmuView) {
                danmuView.enableDanmakuDrawingCache(true);
                // Only prepared() acts here: it starts drawing once the prepare() call below has
                // finished with the empty parser.
                danmuView.setCallback(new DrawHandler.Callback() {
                    @Override
                    public void updateTimer(DanmakuTimer timer) {

                    }

                    @Override
                    public void drawingFinished() {

                    }

                    @Override
                    public void danmakuShown(BaseDanmaku danmaku) {
                    }

                    @Override
                    public void prepared() {
                        danmuView.start();
                    }
                });
                danmuContext = DanmakuContext.create();
                // With merging off, identical texts sent close together each show as a separate
                // comment.
                danmuContext.setDuplicateMergingEnabled(false);
                // The callback is set before prepare(), so the prepared() notification reaches the
                // code that starts the view.
                danmuView.prepare(danmuParser, danmuContext);
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                if(decor != null) {
                    // The layer fills the whole window so comments can scroll across its full
                    // width.
                    ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    decor.addView(danmuView, params);
                }
            }
        }
    }

    /**
     * The panel is visible from creation until the player reports prepared; a tap on it reports
     * "exitlive" at any time.
     */
    private void initLoadingView(Activity activity) {
        if(null == loadingView) {
            loadingView = LayoutInflater.from(activity).inflate(R.layout.loading_layout, null);
            if(null != loadingView) {
                loadingView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null) {
                            mListener.onLiveViewEvent("exitlive");
                        }
                    }
                });
                ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                if(decor != null) {
                    decor.addView(loadingView);
                }
            }
        }
    }

    private void initPlayer() {
        if (ijkPlayer == null) {
            // Native libraries must be loaded before the first player object is created; the
            // profiling begun next is ended by native_profileEnd() in release().
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            ijkPlayer = new IjkMediaPlayer();
            if (null != ijkPlayer) {
                // Hides the loading panel once the stream is ready; start() has already been
                // requested in play().
                ijkPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(IMediaPlayer mp) {
                        if (null != loadingView) {
                            loadingView.setVisibility(GONE);
                        }
                    }
                });

                // Expects loading_layout's root to be a LinearLayout whose first child is hidden
                // here and whose second is a TextView that shows the message; any other structure
                // fails the casts.
                ijkPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                    @Override
                    public boolean onError(IMediaPlayer mp, int what, int extra) {
                        if (null != loadingView) {
                            loadingView.setVisibility(VISIBLE);
                            View v = ((LinearLayout) loadingView).getChildAt(0);
                            if (v != null) {
                                v.setVisibility(GONE);
                            }

                            TextView tv = (TextView) ((LinearLayout) loadingView).getChildAt(1);
                            if (tv != null) {
                                tv.setVisibility(VISIBLE);
                                // The player's what code ends the text, e.g. what = 1 gives
                                // "(Error : 1)".
                                tv.setText("无法连接直播间(Error : " + what + ")");
                            }
                        }
                        return true;
                    }
                });

                // Reuses the panel exactly as the error case does, with an end-of-playback text
                // instead of an error code.
                ijkPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(IMediaPlayer iMediaPlayer) {
                        if (null != loadingView) {
                            loadingView.setVisibility(VISIBLE);
                            View v = ((LinearLayout) loadingView).getChildAt(0);
                            if (v != null) {
                                v.setVisibility(GONE);
                            }

                            TextView tv = (TextView) ((LinearLayout) loadingView).getChildAt(1);
                            if (tv != null) {
                                tv.setVisibility(VISIBLE);
                                tv.setText("播放结束！");
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * The overlay is found by index: the root LinearLayout's first child is a RelativeLayout
     * holding the back button at 0, the comment toggle at 1 and the title TextView at 2.
     */
    private void initUI(Activity activity) {
        if(null == uiView) {
            uiView = LayoutInflater.from(activity).inflate(R.layout.liveroomui_layout, null);
            if (null != uiView) {
                // Starts hidden; the first tap in onTouch() shows it.
                uiView.setVisibility(GONE);
                RelativeLayout rl = (RelativeLayout) ((LinearLayout) uiView).getChildAt(0);
                if (null != rl) {
                    ImageButton backBtn = (ImageButton) rl.getChildAt(0);
                    if(null != backBtn) {
                        // The overlay is hidden before the listener is told, so it does not stay
                        // up if the listener keeps this view alive.
                        backBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(uiView != null) {
                                    uiView.setVisibility(GONE);
                                }
                                if (mListener != null) {
                                    mListener.onLiveViewEvent("exitlive");
                                }
                            }
                        });
                    }

                    ImageButton danmuBtn = (ImageButton) rl.getChildAt(1);
                    if(null != danmuBtn) {
                        danmuBtn.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The icon and the layer's visibility both follow the flipped
                                // flag, keeping them in step; addDanmu() still adds comments while
                                // the layer is hidden.
                                bDanmuVisible = !bDanmuVisible;
                                if (bDanmuVisible) {
                                    ((ImageButton)v).setImageDrawable(getResources().getDrawable(R.drawable.player_danmaku_on));
                                } else {
                                    ((ImageButton)v).setImageDrawable(getResources().getDrawable(R.drawable.player_danmaku_off));
                                }
                                if (danmuView != null) {
                                    if (bDanmuVisible) {
                                        danmuView.setVisibility(VISIBLE);
                                    } else {
                                        danmuView.setVisibility(GONE);
                                    }
                                }
                            }
                        });
                    }
                    ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
                    if (decor != null) {
                        decor.addView(uiView);
                    }
                }
            }
        }
    }

    /**
     * Writes into the overlay's title TextView at child 2; play() calls it with the room name.
     */
    private void setLiveNameTxt(String name) {
        if(uiView != null) {
            RelativeLayout rl = (RelativeLayout) ((LinearLayout) uiView).getChildAt(0);
            if (null != rl) {
                TextView textView = (TextView) rl.getChildAt(2);
                if(null != textView) {
                    textView.setText(name);
                }
            }
        }
    }

    public void SetLiveViewEventListener(LiveViewEventListener listener) {
        mListener = listener;
    }

    /**
     * Builds a right-to-left scrolling live comment. offsetTime in milliseconds is added to the
     * comment layer's current time, so 0 shows the comment now and 2000 about two seconds later.
     * After release() the null check returns at once.
     */
    public void addDanmu(String danmuText, long offsetTime) {
        if(danmuView == null || danmuContext == null) return;
        BaseDanmaku danmaku = danmuContext.mDanmakuFactory.createDanmaku(BaseDanmaku.TYPE_SCROLL_RL, danmuContext);
        if(null != danmaku) {
            danmaku.text = danmuText;
            danmaku.padding = 5;
            danmaku.isLive = true;
            danmaku.priority = 1;
            // 20 sp converted with the current font scale, e.g. a scale of 2.0 gives 40 px.
            danmaku.textSize = sp2px(20);
            danmaku.textColor = Color.WHITE;
            danmaku.textShadowColor = Color.GRAY;
            danmaku.setTime(danmuView.getCurrentTime() + offsetTime);
            danmuView.addDanmaku(danmaku);
        }
    }

    public boolean isDanmuVisible() {
        return bDanmuVisible;
    }

    public boolean isPlaying() {
        return bIsPlaying;
    }

    /**
     * Acts only on ACTION_UP, so one tap toggles the overlay once; returning true for every action
     * keeps the whole gesture on this view. Without an overlay, the tap reports "exitlive"
     * instead.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                if(null != uiView) {
                    if(uiView.getVisibility() == GONE) {
                        uiView.setVisibility(VISIBLE);
                    } else {
                        uiView.setVisibility(GONE);
                    }
                } else {
                    if (mListener != null) {
                        mListener.onLiveViewEvent("exitlive");
                    }
                }
                break;
        }
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {

    }

    /**
     * The display is bound here rather than in surfaceCreated, so the player gets the holder on
     * the first size report after creation and again on each later change.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        if(null != ijkPlayer) {
            ijkPlayer.setDisplay(surfaceHolder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * An IOException from setDataSource is only logged, and preparation goes ahead anyway. start()
     * follows prepareAsync() straight away, and the loading panel stays up until onPrepared hides
     * it.
     */
    public void play(String liveUrl, String liveName) {
        if(null != ijkPlayer) {
            try {
                ijkPlayer.setDataSource(liveUrl);
            } catch (IOException e) {
                e.printStackTrace();
            }
            ijkPlayer.prepareAsync();
            ijkPlayer.start();
            bIsPlaying = true;
            setLiveNameTxt(liveName);
        }
    }

    /**
     * Tears down in order: input wiring, then each view is removed from whatever parent holds it
     * and its field is nulled, then the comment layer and the player are freed. The nulled fields
     * make play() and addDanmu() skip their work afterwards.
     */
    public void release() {
        bIsPlaying = false;
        getHolder().removeCallback(this);
        setOnTouchListener(null);
        ViewGroup parentView = (ViewGroup)getParent();
        if(parentView != null) {
            parentView.removeView(this);
        }
        if(null != loadingView) {
            parentView = (ViewGroup)loadingView.getParent();
            if(null != parentView) {
                parentView.removeView(loadingView);
            }
            loadingView = null;
        }
        if(null != uiView) {
            parentView = (ViewGroup)uiView.getParent();
            if(null != parentView) {
                parentView.removeView(uiView);
            }
            uiView = null;
        }
        if(null != danmuView) {
            parentView = (ViewGroup)danmuView.getParent();
            if(null != parentView) {
                parentView.removeView(danmuView);
            }
            danmuView.release();
            danmuView = null;
        }
        if(null != ijkPlayer) {
            // The display is detached before stop and release, so the player is no longer bound to
            // the surface while it shuts down.
            ijkPlayer.setDisplay(null);
            ijkPlayer.stop();
            ijkPlayer.release();
            ijkPlayer = null;
        }
        IjkMediaPlayer.native_profileEnd();
    }

    /**
     * Rounds to the nearest pixel: 20 sp at a scaledDensity of 2.625 gives 52.5 + 0.5 = 53 px.
     */
    public int sp2px(float spValue) {
        final float fontScale = getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }
}
