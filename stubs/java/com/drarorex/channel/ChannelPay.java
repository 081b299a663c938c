/*
 * Stand-in for the channel's pay plugin (not its code): billing is not rebuilt, so it takes no
 * payment and answers every order unpaid: the failure code 11, reported through JumpSDK as a
 * channel plugin reports. Named in developerInfo.xml as plugin_2.
 */
package com.drarorex.channel;

import com.drarorex.sdk.IPay;
import com.drarorex.sdk.JumpSDK;
import com.drarorex.sdk.PayParams;

public class ChannelPay implements IPay {
    private static final int PAY_FAIL = 11;

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void pay(PayParams data) {
        JumpSDK.getInstance().onResult(PAY_FAIL, "no payment is taken here");
    }
}
