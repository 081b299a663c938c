/*
 * JumpPlatform calls these. onSwitchAccount gets a null token when the plugin switches without a
 * user id. A failed server check, even for a switch, comes as onLoginResult(5, null). Share codes
 * pass through unchanged: 0 success, 1 failure, any other value cancel.
 */
package com.drarorex.sdk.platform;

import com.drarorex.sdk.ProductQueryResult;
import com.drarorex.sdk.verify.UToken;

import java.util.List;

/**
 * The game's callbacks from JumpPlatform. Codes: init 1 ok, 2 failed; login 4 ok, 5 failed; pay
 * 10 success, 11 failure, 33 cancel, 34 unknown; notice 0x24 text, 0x25 none.
 */
public interface JumpInitListener {
    void onInitResult(int code, String msg);

    void onLoginResult(int code, UToken token);

    void onSwitchAccount(UToken token);

    void onLogout();

    void onPayResult(int code, String msg);

    void onShareResult(int code, String msg);

    void onQueryProclamationReesult(int code, String msg);

    void onProductQueryResult(List<ProductQueryResult> results);

    void onCDKExchange(int code, String msg);
}
