/*
 * Int codes with no behavior. Server error codes are turned into messages by InfoToast.ToastError,
 * and client result codes cover init, login, logout, registration, phone binding, verification
 * codes and payment, a few of which InfoToast.clientError shows. Values repeat across groups: 500
 * is SYSTEM_INTERNAL_ERROR and RegisterSuccess, 501 is SYSTEM_ERROR and RegisterFailed, 401 is
 * FILE_NOT_EXIST_ERROE and PayFailed, and 801 is APP_NOT_AUTHORIZED and UPDATE_PWD_FALIED. A code
 * is therefore only meaningful together with the path that produced it.
 */
package com.drarorex.util.utils;

/**用户相关的错误提示**/
public class UserWrapper {
 /**
  * Zero matches no code that ToastError lists, so passing it there shows the unknown-error text
  * followed by 0.
  */
 public static final int RESPONSE_STATE = 0 ;

	/**返回服务器断开连接**/
    public static final int RESPONSEERRER = 100000;//服务器断开连接
	/**数据库连接失败**/
	public static final int DATABASE_CONNECTION_FAILED_ERROR = 9 ;
	/**数据格式错误**/
	public static final int DATA_FORMAT_ERROR = 0x00000002;//2
	/**用户已存在**/
	public static final int USER_ALREADY_EXISTS_ERROR = 0x00000003;//3
	
	/**远程服务端未定义错误**/
	public static final int UNDEFINED_ERROR = 0x00000005;//5
	
	/**用户不存在**/
	public static final int USER_NOT_EXIST_ERROR = 0x00000006;//6
	
	/**密码错误**/
	public static final int PASSWORD_ERROR = 0x00000007;//7

	/**游戏登录密码错误**/
	public static final int GAME_PASSWORD_ERROR = 403004;

    /**游戏登录用户ID被封禁**/
    public static final int GAME_ID_BANNED = 11;
	
	/**游戏账号未激活*/
	public static final int GAME_ACCOUNT_IS_NOT_ACTIVE = 14;
	/***账号正在被GM托管**/
	public static final int ACCOUNT_GM_HOSTING = 43;
	/**数据库错误**/
	public static final int DATABASE_ERROR = 607;
	
	/**远程服务连接失败**/
	public static final int REMOTE_SERVICE_CONNECTION_FAILED = 805;
	
	/**签名错误**/
	public static final int SIGN_ERROR = 803;
	
	/**密码修改失败**/
	public static final int UPDATE_PWD_FALIED = 801;
	
	/**修改密码成功**/
	public static final int UPDATE_PWD_SUCCES = 800;

	/**请求过于频繁**/
	public static final int REQUEST_FREQUENTLY = 802;
	
	/**应用未授权**/
	public static final int APP_NOT_AUTHORIZED = 801;
	
	/**系统错误**/
	public static final int SYSTEM_ERROR = 501;

	
	/**重设密码成功**/
	public static final int RESET_PWD_SUCCES = 900;
	
	/**关联FB登陆成功**/
	public static final int FACEBOOK_LOGIN_SUCCES = 11000;
	
	/**关联FB登陆失败**/
	public static final int FACEBOOK_LOGIN_FALIED = 11001;
	
	/**系统内部错误**/
	public static final int SYSTEM_INTERNAL_ERROR = 500;
	
	/**数据转换错误**/
	public static final int DATA_CONVERT_ERROR = 804;
	
	/**用户名格式有误**/
	public static final int USERNAME_FORMAT_ERROR = 506;
	
	/**文件不存在**/
	public static final int FILE_NOT_EXIST_ERROE = 401;
	
	/**地址不存在**/
	public static final int ADDRESS_NOT_EXIST_ERROE = 404;
	
	/**无访问权限**/
	public static final int NOT_ACCESS_AUTHORITY_ERROR = 405;

	/**Token不存在**/
	public static final int TOKEN_NOT_EXISTENCE = 0x00000330;
	
	/**账号绑定手机号码**/
	public static final int ACCOUNT_IS_BOUND = 807;
	
	/**账号未绑定手机号码**/
	public static final int NOT_BIND_PHONE = 813;
	
	/**服务端设置缓存失败**/
	public static final int CACHE_FAILED = 806;
	
	/**短信发送失败**/
	public static final int SMS_FAILURE = 809;
	
	/**短信验证已过期**/
	public static final int SMS_VERIFICATION_EXPIRED = 810;
	
	/**短信验证码错误**/
	public static final int SMS_VERIFICATION_ERROR = 811;
	
	/**绑定手机操作失败**/
	public static final int BIND_PHONE_FAILED = 812;
	
	/**注册已满或者对应游戏未开放**/
	public static final int UNCULTIVATED = 815;

	/**VIP 游戏激活码错误,游戏激活失败**/
	public static final int ACTIVATION_ERROR = 821;

	/**设备号不符**/
	public static final int DEVICE_NUMBER_DOES_NOT_MATCH = 817;
	
	
	//成功，错误标识
/**初始化成功**/
	public static final int InitSuccess = 100;
	
/**初始化失败**/
	public static final int InitFalied = 101;
	
/**登录成功**/
	public static final int LoginSuccess = 200;
	
/**登录失败**/
	public static final int LoginFailed = 201;
	
/**登录取消**/
	public static final int LoginCancel = 202;
	
/**没有登录**/
	public static final int notLogin = 302;
	
/**登出成功**/
	public static final int LogoutSuccess = 300;
	
/**登出失败**/
	public static final int LogoutFailed = 301;

    /**登录失效**/
    public static final int ACCESS_TOKEN_INVALID= 9000;

    /**QT失效**/
    public static final int QT_INVALID = 9001;

    /**需要重新登录**/
    public static final int LOGIN_AGAIN = 9002;

	/**退出成功**/
	public static final int EXIT_SUCCESS = 9003;

/**绑定手机成功**/
	public static final int BIND_PHONE_SUCCESS = 600;

/**绑定手机失败**/
	public static final int BIND_PHONEFALIED = 601;

/**获取验证码成功**/
	public static final int GET_CODE_SUCCES = 700;

/**获取验证码失败**/
	public static final int GET_CODE_FALIED = 701;
	
/**快速注册成功**/
	public static final int QuickRegisterSuccess = 1000;

/**快速注册失败**/
	public static final int QuickRegisterFailed = 1001;

    /**游客账号绑定**/
	public static final int TOURIST_BIND_ACCOUNT_SUCCESS = 1002;
	/**
	 * Failure partner of TOURIST_BIND_ACCOUNT_SUCCESS, continuing the 1000-series run after
	 * QuickRegisterSuccess and QuickRegisterFailed. clientError has no case for 1002 or 1003, so
	 * neither shows a toast there.
	 */
	public static final int TOURIST_BIND_ACCOUNT_FAILED = 1003;

/**注册成功**/
	public static final int RegisterSuccess = 500;

/**注册失败**/
	public static final int RegisterFailed = 501;
	
/**支付完成**/
	public static final int PaySuccess = 400;

/**支付失败**/
	public static final int PayFailed = 401;

/**支付被取消**/
	public static final int PayCancel = 402;

/**支付已提交**/
	public static final int PayOrderSubmitted = 403;
	
/**支付参数错误**/
	public static final int PayArgsError = 404;

/**支付未结果返回**/
	public static final int PAYRESULT_NETWORK_ERROR = 405;
/**支付框已弹出**/
	public static final int PAYRESULT_NOW_PAYING = 407;
/**获取支付地址**/
	public static final int PAY_URL = 412;
	
/**带输入信息的订单创建成功**/
	public static final int ORDER_SUCCESS = 413;
	
/**带输入信息的订单创建失败**/
	public static final int ORDER_FAILED = 414;
	
/**快速登出,注销**/
	public static final int OUT_LOGIN = 10000;
	
/**海外(外部)支付(第三接口)完成**/
	public static final int OVERSEAS_PAY_SUCCES = 10001;

/**海外(外部)支付(第三接口)失败**/
	public static final int OVERSEAS_PAY_FALIED = 10002;
	
	/**
	 * Google payment results take 10010 and 10011, separate from the overseas pair 10001 and
	 * 10002. Neither InfoToast method lists them, so ToastError shows them as unknown errors with
	 * the number and clientError shows nothing.
	 */
	public static final int GOOGLEPAY_SUCCES = 10010;
	
	public static final int GOOGLEPAY_FALIED = 10011;
	
	/**
	 * Alipay order results use their own 12000 range, clear of the 400-series payment codes and
	 * the 10000-series overseas ones, and have no InfoToast case either.
	 */
	public static final int ALIPAY_ORDER_SUCCES = 12000;
	
	public static final int ALIPAY_ORDER_FALIED = 12001;
	
	
	/**
	 * Balance-query results 410 and 411 fill the gap between PAYRESULT_NOW_PAYING (407) and
	 * PAY_URL (412), so the payment codes in the 400 block stay distinct from one another. Neither
	 * value is listed in ToastError or clientError.
	 */
	public static final int QUERY_BALANCE_SUCCESS = 410;
	
	public static final int QUERY_BALANCE_FALIED = 411;

}
