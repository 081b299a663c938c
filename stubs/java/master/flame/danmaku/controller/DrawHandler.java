/*
 * Stand-in for DanmakuFlameMaster (not its code), with only the members LiveView calls: a view
 * that draws each added danmaku's text, scrolling from right to left, once its time has come.
 */
package master.flame.danmaku.controller;

import master.flame.danmaku.danmaku.model.BaseDanmaku;
import master.flame.danmaku.danmaku.model.DanmakuTimer;

public class DrawHandler {
    public interface Callback {
        void prepared();

        void updateTimer(DanmakuTimer timer);

        void danmakuShown(BaseDanmaku danmaku);

        void drawingFinished();
    }
}
