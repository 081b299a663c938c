/*
 * Declares the callbacks an SDK user implements to receive login, account switch, logout, generic
 * code-and-message results, real-name verification tokens and queried product lists, all through
 * this one interface.
 */
package com.drarorex.sdk.base;

import com.drarorex.sdk.ProductQueryResult;
import com.drarorex.sdk.verify.UToken;

import java.util.List;

/**
 * 回调的统一入口
 */
public interface IJumpSDKListener {
    /**
     * @param userId 用户id
     */
    void onLoginResult(String userId);

    /**
     * 切换账号
     */
    void onSwitchAccount();

    /**
     * 切换账号
     *
     * @param userId 用户id
     */
    void onSwitchAccount(String userId);

    /**
     * 登出账号
     */
    void onLogout();

    void onResult(int code, String msg);

    /**
     * 实名认证回调
     */
    void onAuthResult(UToken token);

    /**
     * 谷歌返回商品
     */
    void onProductQueryResult(List<ProductQueryResult> productQueryResults);
}
