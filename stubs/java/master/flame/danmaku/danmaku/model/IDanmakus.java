/*
 * Stand-in for DanmakuFlameMaster (not its code), with only the members LiveView calls: a view
 * that draws each added danmaku's text, scrolling from right to left, once its time has come.
 */
package master.flame.danmaku.danmaku.model;

import java.util.List;

public interface IDanmakus {
    List<BaseDanmaku> items();
}
