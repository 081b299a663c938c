/*
 * Stand-in for DanmakuFlameMaster (not its code), with only the members LiveView calls: a view
 * that draws each added danmaku's text, scrolling from right to left, once its time has come.
 */
package master.flame.danmaku.danmaku.model;

public class BaseDanmaku {
    public static final int TYPE_SCROLL_RL = 1;

    public CharSequence text;
    public int padding;
    public boolean isLive;
    public byte priority;
    public float textSize;
    public int textColor;
    public int textShadowColor;
    private long time;

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }
}
