/*
 * Receives the share outcome code that ShareUtils reports: 0, 1 or 2.
 */
package com.sollazo.share;

public interface DrarorexShareListener {
    void onResult(int code);
}
