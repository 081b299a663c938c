/*
 * Stand-in for DanmakuFlameMaster (not its code), with only the members LiveView calls: a view
 * that draws each added danmaku's text, scrolling from right to left, once its time has come.
 */
package master.flame.danmaku.danmaku.model;

/** The view's clock, in milliseconds since it started. */
public class DanmakuTimer {
    public long currMillisecond;
}
