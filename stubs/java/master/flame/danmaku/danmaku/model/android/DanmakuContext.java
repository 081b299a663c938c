/*
 * Stand-in for DanmakuFlameMaster (not its code), with only the members LiveView calls: a view
 * that draws each added danmaku's text, scrolling from right to left, once its time has come.
 */
package master.flame.danmaku.danmaku.model.android;

import master.flame.danmaku.danmaku.parser.DanmakuFactory;

public class DanmakuContext {
    public final DanmakuFactory mDanmakuFactory = new DanmakuFactory();
    private boolean duplicateMerging = true;

    public static DanmakuContext create() {
        return new DanmakuContext();
    }

    /**
     * The flag is only stored, and no danmaku are merged, unlike the library.
     */
    public DanmakuContext setDuplicateMergingEnabled(boolean enabled) {
        duplicateMerging = enabled;
        return this;
    }
}
