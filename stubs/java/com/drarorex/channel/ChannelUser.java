/*
 * Stand-in for the channel's sign-in plugin (not its code): the user is this device, and each
 * call reports through JumpSDK as a channel plugin does. Named in developerInfo.xml as plugin_1.
 */
package com.drarorex.channel;

import android.util.Log;

import com.drarorex.sdk.CdkParams;
import com.drarorex.sdk.DpsExtraData;
import com.drarorex.sdk.IUser;
import com.drarorex.sdk.JumpSDK;
import com.drarorex.sdk.UserExtraData;
import com.drarorex.util.utils.CommUtil;

public class ChannelUser implements IUser {
    private static final String TAG = "ChannelUser";

    private String deviceUser() {
        return "device_" + CommUtil.getImei(JumpSDK.getInstance().getContext());
    }

    @Override
    public boolean isSupportMethod(String method) {
        return true;
    }

    @Override
    public void login() {
        JumpSDK.getInstance().onLoginResult(deviceUser());
    }

    @Override
    public void logout() {
        JumpSDK.getInstance().onLogout();
    }

    @Override
    public void switchLogin() {
        JumpSDK.getInstance().onSwitchAccount(deviceUser());
    }

    @Override
    public void updateCheck() {
        Log.d(TAG, "updateCheck: no update");
    }

    @Override
    public void submitExtraData(UserExtraData data) {
        Log.d(TAG, "submitExtraData type " + data.getDataType());
    }

    @Override
    public void exit() {
        Log.d(TAG, "exit");
    }

    @Override
    public void loginCustom(String customParams) {
    }

    @Override
    public boolean showAccountCenter() {
        return false;
    }

    @Override
    public void submitDpsExtraData(DpsExtraData dpsExtraData) {
    }

    @Override
    public void realNameRegister() {
    }

    @Override
    public void postGiftCode(String giftCode) {
    }

    @Override
    public void CDKExchange(CdkParams cdkParams) {
    }

    @Override
    public void queryProducts() {
    }

    @Override
    public void getProclamation() {
    }

    @Override
    public void queryAntiAddiction() {
    }
}
