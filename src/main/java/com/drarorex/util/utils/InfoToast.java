/*
 * Shows long toasts that turn numeric codes from UserWrapper into Chinese messages. ToastError
 * covers server error codes and falls back to an unknown-error text with the code appended.
 * clientError covers nine login, logout, payment and exit results and shows nothing for other
 * codes. Both end in showToast, which draws with the context held by the instance.
 */
package com.drarorex.util.utils;

import android.content.Context;
import android.widget.Toast;

public class InfoToast {

    private static InfoToast instance = null;
    private Context mContext;

    /**
     * Creates the instance on the first call; later calls return it and ignore their context
     * argument, so toasts keep using the first context given. Because the constructor is public,
     * an instance built directly keeps its own context apart from this shared one.
     */
    public static InfoToast getInstance(Context _context) {
        if (instance == null) {
            instance = new InfoToast(_context);
        }
        return instance;
    }

    public InfoToast(Context context) {

        mContext = context;
    }

    /**
     * Codes are matched against UserWrapper constants, some written in hex; TOKEN_NOT_EXISTENCE is
     * 0x330, that is 816. Any other code, such as 0 or 800, shows the unknown-error text followed
     * by the number, for example "未知错误800".
     */
    public void ToastError(int ErrCode) {

        switch (ErrCode) {
            // RESPONSEERRER is 100000, well away from every other server code handled here.
            case UserWrapper.RESPONSEERRER:
                showToast("服务器断开连接");
                break;
            case UserWrapper.DATABASE_CONNECTION_FAILED_ERROR:
                showToast("数据库连接失败");
                break;
            case UserWrapper.DATA_FORMAT_ERROR:
                showToast("数据格式错误");
                break;
            case UserWrapper.USER_ALREADY_EXISTS_ERROR:
                showToast("用户已存在");
                break;
            case UserWrapper.UNDEFINED_ERROR:
                showToast("远程服务端未定义错误");
                break;
            case UserWrapper.USER_NOT_EXIST_ERROR:
                showToast("用户不存在");
                break;
            case UserWrapper.PASSWORD_ERROR:
                showToast("密码错误");
                break;
            case UserWrapper.GAME_PASSWORD_ERROR:
                showToast("游戏登录密码错误");
                break;
            case UserWrapper.GAME_ID_BANNED:
                showToast("游戏登录用户ID被封禁");
                break;
            case UserWrapper.GAME_ACCOUNT_IS_NOT_ACTIVE:
                showToast("游戏账号未激活");
                break;
            case UserWrapper.ACCOUNT_GM_HOSTING:
                showToast("账号正在被GM托管");
                break;
            case UserWrapper.DATABASE_ERROR:
                showToast("数据库错误");
                break;
            case UserWrapper.REMOTE_SERVICE_CONNECTION_FAILED:
                showToast("远程服务连接失败");
                break;
            case UserWrapper.SIGN_ERROR:
                showToast("签名错误");
                break;
            case UserWrapper.REQUEST_FREQUENTLY:
                showToast("客户端请求过于频繁,请五秒后重新尝试");
                break;
            // APP_NOT_AUTHORIZED is 801, the same value as UserWrapper.UPDATE_PWD_FALIED, so a
            // password-update failure code passed here shows the unauthorized-app message.
            case UserWrapper.APP_NOT_AUTHORIZED:
                showToast("应用未授权");
                break;
            case UserWrapper.SYSTEM_ERROR:
                showToast("系统错误");
                break;
            case UserWrapper.SYSTEM_INTERNAL_ERROR:
                showToast("系统内部错误");
                break;
            case UserWrapper.DATA_CONVERT_ERROR:
                showToast("数据转换错误");
                break;
            // FILE_NOT_EXIST_ERROE (401), ADDRESS_NOT_EXIST_ERROE (404) and
            // NOT_ACCESS_AUTHORITY_ERROR (405) share values with PayFailed, PayArgsError and
            // PAYRESULT_NETWORK_ERROR. A payment result sent to this method therefore shows a
            // file, address or permission message.
            case UserWrapper.FILE_NOT_EXIST_ERROE:
                showToast("文件不存在");
                break;
            case UserWrapper.ADDRESS_NOT_EXIST_ERROE:
                showToast("地址不存在");
                break;
            case UserWrapper.NOT_ACCESS_AUTHORITY_ERROR:
                showToast("无访问权限");
                break;
            case UserWrapper.ACCOUNT_IS_BOUND:
                showToast("账号已绑定手机号码");
                break;
            case UserWrapper.NOT_BIND_PHONE:
                showToast("账号未绑定手机号码");
                break;
            case UserWrapper.CACHE_FAILED:
                showToast("服务端设置缓存失败");
                break;
            case UserWrapper.SMS_FAILURE:
                showToast("短信发送失败");
                break;
            case UserWrapper.SMS_VERIFICATION_EXPIRED:
                showToast("短信验证已过期");
                break;
            case UserWrapper.SMS_VERIFICATION_ERROR:
                showToast("短信验证码错误");
                break;
            case UserWrapper.BIND_PHONE_FAILED:
                showToast("绑定手机操作失败");
                break;
            case UserWrapper.TOKEN_NOT_EXISTENCE:
                showToast("Token不存在");
                break;
            case UserWrapper.UNCULTIVATED:
                showToast("注册已满或者对应游戏未开放");
                break;
            case UserWrapper.ACTIVATION_ERROR:
                showToast("激活码错误,游戏激活失败");
                break;
            case UserWrapper.DEVICE_NUMBER_DOES_NOT_MATCH:
                showToast("设备号不符");
                break;
            default:
                showToast("未知错误" + ErrCode);
                break;

        }
    }

    /**
     * Has no default branch, so any code outside the nine cases, such as LoginSuccess (200) or
     * PayFailed (401), produces no toast.
     */
    public void clientError(int errorCode) {
        switch (errorCode) {
            case UserWrapper.LoginCancel:
                showToast(" 登录取消");
                break;
            case UserWrapper.LogoutSuccess:
                showToast(" 登出成功");
                break;
            case UserWrapper.PaySuccess:
                showToast(" 支付成功");
                break;
            case UserWrapper.PayCancel:
                showToast(" 支付取消");
                break;
            // ORDER_FAILED (414) gets the payment-failure text; PayFailed (401) itself has no case
            // here.
            case UserWrapper.ORDER_FAILED:
                showToast(" 支付失败");
                break;
            case UserWrapper.ACCESS_TOKEN_INVALID:
                showToast(" AccessToken已失效，请重新登录");
                break;
            case UserWrapper.QT_INVALID:
                showToast(" QT已失效，请重新登录");
                break;
            case UserWrapper.LOGIN_AGAIN:
                showToast(" 需要登录才能执行此操作");
                break;

            case UserWrapper.EXIT_SUCCESS:
                showToast(" 退出成功");
                break;

        }

    }

    /**
     * A null message is skipped. Toast.makeText needs a thread with a Looper, normally the main
     * thread.
     */
    public void showToast(String ErrerMsg) {
        if (ErrerMsg != null) {
            Toast.makeText(mContext, ErrerMsg, Toast.LENGTH_LONG).show();
        }

    }
}
