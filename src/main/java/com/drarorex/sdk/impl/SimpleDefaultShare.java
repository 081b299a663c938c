/*
 * Placeholder share whose support check always fails, so share never shows its toast and does
 * nothing.
 */
package com.drarorex.sdk.impl;

import android.widget.Toast;

import com.drarorex.sdk.IShare;
import com.drarorex.sdk.JumpSDK;
import com.drarorex.sdk.ShareParams;

/**
 * 默认分享
 */
public class SimpleDefaultShare implements IShare {
    @Override
    public boolean isSupportMethod(String method) {
        // Every method is reported as unsupported, including the empty name that share checks.
        return false;
    }

    @Override
    public void share(ShareParams data) {
        // Always false here, so the tip below is never reached unless isSupportMethod changes.
        if (isSupportMethod("")) {
            tip("调用[分享]接口成功，这个默认的实现，还需要经过打包工具来打出最终的渠道包");
        }
    }

    private void tip(String text) {
        Toast.makeText(JumpSDK.getInstance().getContext(), text, Toast.LENGTH_LONG).show();
    }
}
