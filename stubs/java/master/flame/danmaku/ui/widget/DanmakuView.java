/*
 * Stand-in for DanmakuFlameMaster (not its code), with only the members LiveView calls: a view
 * that draws each added danmaku's text, scrolling from right to left, once its time has come.
 */
package master.flame.danmaku.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import master.flame.danmaku.controller.DrawHandler;
import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;
import master.flame.danmaku.danmaku.model.android.DanmakuContext;
import master.flame.danmaku.danmaku.parser.BaseDanmakuParser;

public class DanmakuView extends View {
    /** How long a danmaku takes to cross the view. */
    private static final long DURATION = 4000;

    private final List<BaseDanmaku> danmakus = new ArrayList<BaseDanmaku>();
    private final List<BaseDanmaku> shown = new ArrayList<BaseDanmaku>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DanmakuTimer timer = new DanmakuTimer();
    private DrawHandler.Callback callback;
    private long startTime = -1;

    public DanmakuView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the library keeps a drawing cache when this is enabled.
     */
    public void enableDanmakuDrawingCache(boolean enable) {
    }

    public void setCallback(DrawHandler.Callback callback) {
        this.callback = callback;
    }

    public void prepare(BaseDanmakuParser parser, DanmakuContext context) {
        danmakus.addAll(parser.getDanmakus().items());
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.prepared();
                }
            }
        });
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    public long getCurrentTime() {
        return startTime < 0 ? 0 : SystemClock.uptimeMillis() - startTime;
    }

    public void addDanmaku(BaseDanmaku danmaku) {
        danmakus.add(danmaku);
        invalidate();
    }

    public void release() {
        danmakus.clear();
        callback = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime < 0) {
            return;
        }
        timer.currMillisecond = getCurrentTime();
        int line = 0;
        for (BaseDanmaku danmaku : danmakus) {
            long age = timer.currMillisecond - danmaku.getTime();
            if (age < 0 || age > DURATION) {
                continue;
            }
            paint.setTextSize(danmaku.textSize);
            paint.setColor(danmaku.textColor);
            paint.setShadowLayer(2, 1, 1, danmaku.textShadowColor);
            String text = danmaku.text.toString();
            float x = getWidth() - (getWidth() + paint.measureText(text)) * age / DURATION;
            // Rows repeat every ten danmaku drawn in a frame, so texts can overlap, while the
            // library lays them out to avoid that.
            float y = danmaku.padding + (line++ % 10 + 1) * (danmaku.textSize + danmaku.padding);
            canvas.drawText(text, x, y, paint);
            if (!shown.contains(danmaku)) {
                shown.add(danmaku);
                if (callback != null) {
                    callback.danmakuShown(danmaku);
                }
            }
        }
        if (callback != null) {
            callback.updateTimer(timer);
        }
        // drawingFinished is never called in this stub.
        if (!danmakus.isEmpty()) {
            postInvalidateDelayed(16);
        }
    }
}
