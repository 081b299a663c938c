/*
 * Contract for share plugins: share receives the game's ShareParams.
 */
package com.drarorex.sdk;

public interface IShare extends IPlugin {
    void share(ShareParams data);
}
