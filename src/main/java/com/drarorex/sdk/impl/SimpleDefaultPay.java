/*
 * Placeholder payment that accepts every method and only shows a long toast about filling in
 * PayParams instead of starting any payment.
 */
package com.drarorex.sdk.impl;

import android.widget.Toast;

import com.drarorex.sdk.IPay;
import com.drarorex.sdk.JumpSDK;
import com.drarorex.sdk.PayParams;

/**
 * 默认支付
 */
public class SimpleDefaultPay implements IPay {

    @Override
    public boolean isSupportMethod(String method) {
        // Returns true for any method name, so callers that check support first always go on to
        // call pay.
        return true;
    }

    @Override
    public void pay(PayParams data) {
        Toast.makeText(JumpSDK.getInstance().getContext(), "调用[支付接口]接口成功，PayParams中的参数，除了extension，其他的请都赋值，最后还需要经过打包工具来打出最终的渠道包", Toast.LENGTH_LONG).show();
    }
}
