/*
 * Hosts the Cocos2d-x game surface and bridges its native code to Android services and to the
 * JumpPlatform SDK. Native code calls the static methods here for login, pay, share, role-data
 * reports, clipboard, local notifications, OBB extraction, web views and live shows. Those methods
 * reach the single activity through m_pActivity, which onCreate sets. UI work is posted with
 * runOnUiThread, and SDK results go back to native code through runOnGLThread into the native
 * OnThirdParty callbacks. The role snapshot that OnEnterWorld caches in mUserExtraData is reused
 * by the logout, switch-account, pay, level-up and tutorial reports, so OnEnterWorld must run
 * first for those to carry real role data.
 */
package com.sollazo.bbt;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.drarorex.sdk.JumpSDK;
import com.drarorex.sdk.PayParams;
import com.drarorex.sdk.ProductQueryResult;
import com.drarorex.sdk.ShareParams;
import com.drarorex.sdk.UserExtraData;
import com.drarorex.sdk.platform.JumpExitListener;
import com.drarorex.sdk.platform.JumpInitListener;
import com.drarorex.sdk.platform.JumpPlatform;
import com.drarorex.sdk.verify.UToken;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

/**
 * Acts as both the VideoView finish listener and the LiveView event listener, so it can tear down
 * either overlay and restore game audio when playback ends.
 */
public class Tombird extends Cocos2dxActivity  implements VideoView.OnFinishListener,LiveView.LiveViewEventListener {

	static {
		// Runs when the class is initialised, before any native method declared below is called,
		// so those methods can bind to the library.
		System.loadLibrary("tombird");
	}

	public static final boolean bIsSDK = true;
	/**
	 * EmaLogin returns this value to native code.
	 */
	public static final int nThirdType = 14;
	
	//初始化结果
	public static final int INITSUCCESS = 100;
	public static final int INITFALIED = 101;
	// 登陆结果
	public static final int LOGINSUCCESS = 200;
	public static final int LOGINFALIED = 201;
	public static final int LOGINCANELL = 202;
	public static final int LOGINSWITCHSUCCESS = 203;
	public static final int LOGINSWITCHCANELL = 204;
	// 登出结果
	public static final int LOGOUTSUCCESS = 300;
	public static final int LOGOUTFALIED = 301;
	// 支付结果
	public static final int PAYSUCCESS = 400;
	public static final int PAYFALIED = 401;
	public static final int PAYCANELI = 402;
	// 注册结果
	public static final int REGISTERSUCCESS = 500;
	public static final int REGISTERFALIED = 501;

	/**
	 * Set only in onCreate. Before that, most static bridge methods see null and do nothing. The
	 * ones that dereference it inside a try (GetSampleRate, getDeviceID, getVersionCode, openUrl
	 * and similar) catch the exception and return their default of 0, null or false.
	 */
	private static Tombird m_pActivity = null;
	/**
	 * Empty until a login result with code 4 copies the token's extension into it.
	 */
	private static String m_strChannelID = "";
	/**
	 * Holds "token;deviceId" after a successful login and is reset to empty by both onLogout and
	 * onSwitchAccount.
	 */
	private static String m_strLoginCode = "";
	/**
	 * pasteFromClipboard returns this cache rather than reading the system clipboard, so it only
	 * ever sees text that copyToClipboard put there.
	 */
	public  static String  m_strClipboardContent = "";

	public static Handler mhandler;

	/**
	 * Read by GetSampleRate and GetDSPBufferSize. It stays null until onCreate, so both return 0
	 * before then.
	 */
	public AudioManager am = null;

	/**
	 * Starts as an empty record and is replaced only by OnEnterWorld with its type 3 record. It is
	 * therefore non-null in every path shown, and pay and the other reports read role and server
	 * fields from it.
	 */
	private static UserExtraData mUserExtraData = new UserExtraData();

    /**
     * The window's decor view, so the video overlay added to it sits above all other content.
     */
    ViewGroup               group;
    /**
     * Non-null only while a video is on screen; CreateVideo refuses to start a second one and
     * onVideoFinish clears it.
     */
    VideoView               videoView;
    LiveView                liveView;
    
    ImageView               m_imageView;
	LinearLayout            m_topLayout;
	Button          		m_backButton;
	/**
	 * Full-screen layer added in onCreate. It holds m_topLayout, which in turn holds m_webView; a
	 * null m_webView means openWebview must build a new one.
	 */
	FrameLayout             m_webLayout;
	WebView                 m_webView = null;
	
	/**
	 * Receives the alarm broadcasts registered in onCreate. scheduleNotification and
	 * clearNotification also use it to set and cancel alarms.
	 */
	private NotificationReceiver mLocalNotification  = null;	

	// 播放资源中的视频
	private void CreateVideo(final String name, final boolean bCanSkip) {
		Log.i("", "name=" + name);
		// Only one video at a time. A call made while a video is showing is ignored, although
		// PlayVedio has already muted and flagged playback again by then.
		if (videoView == null) {
			videoView = new VideoView(this);
			videoView.setOnFinishListener(this);
			try {
				// If the asset cannot be opened, the exception is only printed and the view is
				// still added and shown without a source.
				AssetFileDescriptor assetFileDescriptor = this.getAssets().openFd(name);
				videoView.setVideo(assetFileDescriptor);
			} catch (IOException e) {
				e.printStackTrace();
			}
			group.addView(videoView);
			// Layers the video surface above the game's GL surface, which would otherwise cover
			// it.
			videoView.setZOrderMediaOverlay(true);
			videoView.SetCanSkip(bCanSkip);
		}
	}

	/**
	 * Native entry point. The view is created later on the UI thread, but the native side is told
	 * "playing" and "muted" at once on the calling thread. onVideoFinish reverses both flags.
	 */
	public static void PlayVedio(final String name, final boolean bCanSkip) {
		if (m_pActivity != null) {
			m_pActivity.runOnUiThread(new Runnable() {
				@Override
				public void run() {
					m_pActivity.CreateVideo(name, bCanSkip);
				}
			});
			VedioPlaying(true);
			GameAudioMute(true);
		}
	}
 
    /**
     * Only reports playback to native code; it does not create or show any video.
     */
    public void VedioPlaying()
    {
    	VedioPlaying(true);
    }
    
	/**
	 * Implemented in the tombird library loaded in the static block. The mute and playing hooks
	 * are called directly from whichever thread is running here.
	 */
	protected static native void GameDoQuit();
	protected static native void GameAskQuit();
	protected static native void GameAudioMute(boolean isMute);
	protected static native void VedioPlaying(boolean isPlaying);
	
	protected static native void ShowJavaText(String strText);
	protected static native void SetChannelID(String strchennelID); // 初始化渠道编号
	protected static native void LogoutSucc();
	
    protected static native void GameDoContinue();	
    
    protected static native void DoPayCallBack(String strChannelID,int payResult); //支付结果返回

	/**
	 * Every OnThirdParty reply in this class is posted through runOnGLThread, so native code
	 * receives it on the GL thread.
	 */
	public static native void OnThirdPartyExitGameResp();
	public static native void OnThirdPartyLoginResp(int nCode, String strCode, String strType);
	public static native void OnThirdPartyLogoutResp(int nCode);
	public static native void OnThirdPartyPayResp(int nCode, String strMsg);
	public static native void OnThirdPartyProclamationResp(String strMsg);
	public static native void OnThirdPartyShareResp(int nCode, String strMsg);
	
	@Override
	public Cocos2dxGLSurfaceView onCreateView() {
		Cocos2dxGLSurfaceView glSurfaceView = new Cocos2dxGLSurfaceView(this);
		// Tombird should create stencil buffer
		glSurfaceView.setEGLConfigChooser(8, 8, 8, 0, 16, 8);
		return glSurfaceView;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Forwards to the SDK first so it can consume its own request codes, then lets the base
		// activity handle the result.
		JumpSDK.getInstance().onActivityResult(requestCode, resultCode, data);
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onRequestPermissionsResult(final int requestCode, final String[] permissions, final int[] grantResults) {
		// Only the SDK sees permission results; the base class is not called.
		JumpSDK.getInstance().onRequestPermissionResult(requestCode, permissions, grantResults);
	}

    /**
     * Launches whatever app handles ACTION_VIEW for the URL. Unlike openUrl, it does not catch the
     * exception thrown when no app can open it.
     */
    public void OpenWebBroser(final String strUrl)
    {
    	Intent myIntent = new Intent(Intent.ACTION_VIEW);
		Uri mAppUri = Uri.parse(strUrl);
    	myIntent.setData(mAppUri);
    	m_pActivity.startActivity(myIntent); 
    }
    
    
    /**
     * INVISIBLE keeps the web view alive with its loaded page and its place in the layout. Only
     * removeWebView destroys it.
     */
    public void ShowWebview(final boolean bShow)
    {
 		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if(bShow)
				{
					m_webLayout.setVisibility(View.VISIBLE);
				}else
				{
					m_webLayout.setVisibility(View.INVISIBLE);
				}
			}
		});
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must be set before the SDK is initialised below, because the listener's toasts and the
		// static bridge methods use m_pActivity.
		m_pActivity = this;
		
	    group  = (ViewGroup) this.getWindow().getDecorView(); 
		am = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

		m_webLayout = new FrameLayout(this);
		
		ViewGroup.LayoutParams bParm = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Placed on top of the game view and sized to fill the window. The web view is later
		// positioned inside it by margins.
		this.addContentView(m_webLayout, bParm);		
		
		mLocalNotification = new NotificationReceiver();
		if (mLocalNotification != null){
			// A dynamic registration, so these broadcasts are received only while this
			// registration exists.
			registerReceiver(mLocalNotification, new IntentFilter("android.intent.action.ALARM_RECEIVER"));
		}
		// sdk 初始化
		JumpPlatform.getInstance().init(this, new JumpInitListener() {
			
			// The listener passed to the SDK's init is called back with every result. On an
			// account switch, the login code is cleared and the cached role is re-sent as a type 5
			// record. A new record is built so the cached snapshot keeps its own type. Native code
			// is then told logout code 3.
			@Override
			public void onSwitchAccount(UToken uToken) {

				m_strLoginCode = "";					 

				if(null!=mUserExtraData)
				{
					UserExtraData userExtraData = new UserExtraData();
					userExtraData.setDataType(5);
					userExtraData.setServerID(mUserExtraData.getServerID());
					userExtraData.setServerName(mUserExtraData.getServerName());
					userExtraData.setRoleID(mUserExtraData.getRoleID());
					userExtraData.setRoleName(mUserExtraData.getRoleName());
					userExtraData.setRoleLevel(mUserExtraData.getRoleLevel());
					userExtraData.setVip(mUserExtraData.getVip());
					userExtraData.setRoleGender(mUserExtraData.getRoleGender());
					userExtraData.setMoneyNum(mUserExtraData.getMoneyNum());
					userExtraData.setRoleLevelUpTime(mUserExtraData.getRoleLevelUpTime());
					userExtraData.setRoleCreateTime(mUserExtraData.getRoleCreateTime());
					JumpPlatform.getInstance().submitExtraData(userExtraData);
				}
				// Native game code runs on the GL thread, so SDK callbacks hop there instead of
				// calling in from the SDK's thread.
				runOnGLThread(new Runnable() {
					@Override
					public void run() {
						OnThirdPartyLogoutResp(3);
					}
				});
			}
			@Override
			public void onShareResult(final int nCode, String strMsg) {
 
				// A null message becomes "" so native code always receives a string.
				final String strFinalMsg = strMsg == null ? "" : strMsg;
				runOnGLThread(new Runnable() {
					@Override
					public void run() {
						OnThirdPartyShareResp(nCode, strFinalMsg);
					}
				});
			} 
			
			@Override
			public void onQueryProclamationReesult(int nCode, String strMsg) {
				Log.d("JumpSDk", "init result.code:" + nCode + ";msg:" + strMsg);
				final String finalMsg = strMsg;
				// Only codes 0x24 and 0x25 reach native code: the first forwards the text, the
				// second forwards an empty string. Any other code sends nothing, so native code
				// gets no reply for it.
				switch (nCode) {
				case 0x24:
					
					runOnGLThread(new Runnable() {
						@Override
						public void run() {
							OnThirdPartyProclamationResp(finalMsg);
						}
					});
					break;
				case 0x25:

					runOnGLThread(new Runnable() {
						@Override
						public void run() {
							OnThirdPartyProclamationResp("");
						}
					});
					break;
				}
			}
			@Override
			public void onProductQueryResult(List<ProductQueryResult> productQueryResults) {}
			@Override
			public void onPayResult(int nCode, String strMsg) {

				Log.d("JumpSDk", "pay result. code:" + nCode + ";msg:" + strMsg);
				// Pay results only show a toast, and unlisted codes show nothing.
				// OnThirdPartyPayResp is sent only by DrarorexPay when the parameters have the wrong
				// count.
				switch (nCode) {
				case 0x0a:
					Toast.makeText(m_pActivity, "支付成功", Toast.LENGTH_LONG).show();
					break;
				case 0x0b:
					Toast.makeText(m_pActivity, "支付失败", Toast.LENGTH_LONG).show();
					break;
				case 0x21:
					Toast.makeText(m_pActivity, "支付取消", Toast.LENGTH_LONG).show();
					break;
				case 0x22:
					Toast.makeText(m_pActivity, "未知错误", Toast.LENGTH_LONG).show();
					break;
				}		

			}
			
			// Performs the same steps as onSwitchAccount, including logout code 3, so native code
			// cannot tell a logout from an account switch.
			@Override
			public void onLogout() {

				m_strLoginCode = "";
				if(null!=mUserExtraData)
				{
					UserExtraData userExtraData = new UserExtraData();
					userExtraData.setDataType(5);
					userExtraData.setServerID(mUserExtraData.getServerID());
					userExtraData.setServerName(mUserExtraData.getServerName());
					userExtraData.setRoleID(mUserExtraData.getRoleID());
					userExtraData.setRoleName(mUserExtraData.getRoleName());
					userExtraData.setRoleLevel(mUserExtraData.getRoleLevel());
					userExtraData.setVip(mUserExtraData.getVip());
					userExtraData.setRoleGender(mUserExtraData.getRoleGender());
					userExtraData.setMoneyNum(mUserExtraData.getMoneyNum());
					userExtraData.setRoleLevelUpTime(mUserExtraData.getRoleLevelUpTime());
					userExtraData.setRoleCreateTime(mUserExtraData.getRoleCreateTime());
					JumpPlatform.getInstance().submitExtraData(userExtraData);
				}
				runOnGLThread(new Runnable() {
					@Override
					public void run() {
						OnThirdPartyLogoutResp(3);
					}
				});	
			}
			
			@Override
			public void onLoginResult(int nCode, UToken uToken) {
				
				// Code 4 stores the channel ID and the login string. For example, token "abc" and
				// device "d1" give "abc;d1", which is sent with code 3 and "login". Code 5 sends
				// code 3 with an empty string. Any other code sends nothing.
				switch (nCode) {
				case 4:

					m_strChannelID = uToken.getExtension();
					String strCode = uToken.getToken() + ";" + uToken.getDeviceId();

					m_strLoginCode = strCode;
					
					runOnGLThread(new Runnable() {
						@Override
						public void run() {
							OnThirdPartyLoginResp(3, strCode, "login");
						}
					});
					break;

				case 5:
					
					runOnGLThread(new Runnable() {
						@Override
						public void run() {
							OnThirdPartyLoginResp(3, "", "login");
						}
					});
					break;
				}
			}
			
			@Override
			public void onInitResult(int nCode, String strMsg) {
				Log.d("JumpSDk", "init result.code:" + nCode + ";msg:" + strMsg);
				// Only code 2 shows a failure toast; no init result is forwarded to native code.
				switch (nCode) {
				case 2:
					Toast.makeText(m_pActivity, "初始化失败", Toast.LENGTH_LONG).show();
					break;
				}		
			}
			@Override 
			public void onCDKExchange(int nCode, String strMsg) {}
		});
	}

	/**
	 * Results arrive later in the listener's onLoginResult, not as a return value.
	 */
	public static void DrarorexLogin() {
		if (m_pActivity != null) {
			JumpPlatform.getInstance().login(m_pActivity);
		}
	}

	public static void DrarorexLogout() {
		// Does not check m_pActivity. The outcome reaches native code through onLogout.
		JumpPlatform.getInstance().logout();
	}

	public static void DrarorexSwitchAccount() {
		// Calls the same logout as DrarorexLogout, and the SDK's switch callback path then follows
		// whatever the SDK reports.
		JumpPlatform.getInstance().logout();
	}
	
	public static void DrarorexGetProclamation() {
		// The reply arrives in onQueryProclamationReesult.
		JumpPlatform.getInstance().getProclamation();
	}

	public static void DrarorexExitGame() {
		if (m_pActivity != null) {
			// Native code learns of the exit only if the SDK calls onGameExit. No other outcome is
			// forwarded.
			JumpPlatform.getInstance().exitSDK(new JumpExitListener() {
				@Override
				public void onGameExit() {
					m_pActivity.runOnGLThread(new Runnable() {
						@Override
						public void run() {
							OnThirdPartyExitGameResp();
						}
					});
				}
			});
		}
	}
	
	/**
	 * Expects eight '&'-separated fields: 0 user id, 1 user name, 2 game guid, 3 product id, 4
	 * product name, 6 price, 7 currency point; field 5 is not read. Example:
	 * "1001&user&7&p01&Gems&x&600&60". Role and server fields come from the OnEnterWorld snapshot.
	 * A non-numeric value in fields 0, 2, 6 or 7 throws NumberFormatException to the caller.
	 */
	public static void DrarorexPay(String strParam) {
		if (null != m_pActivity) {
			// split drops trailing empty fields, so "...&600&" yields seven parts and takes the
			// failure branch.
			String [] strPayInfo = strParam.split("&");
			if(strPayInfo.length != 8) {
				
				m_pActivity.runOnGLThread(new Runnable() {
					@Override
					public void run() {
						OnThirdPartyPayResp(4, "typay_resp_fail_order_param");
					}
				});
			}else {
				PayParams payParams = new PayParams();
				payParams.setGameName("波姆波姆团");
				payParams.setUserid(Integer.valueOf(strPayInfo[0]));
				payParams.setUserName(strPayInfo[1]);
				payParams.setRoleId(mUserExtraData.getRoleID());
				payParams.setRoleName(mUserExtraData.getRoleName());
				payParams.setServerName(mUserExtraData.getServerName());
				payParams.setServerId(String.valueOf(mUserExtraData.getServerID()));
				payParams.setOrderSource(0);
				payParams.setGameId(10010);
				payParams.setGameGuid(Integer.valueOf(strPayInfo[2]));
				payParams.setProductId(strPayInfo[3]);
				payParams.setBuyNum(1);
				payParams.setProductName(strPayInfo[4]);
				payParams.setPrice(Integer.valueOf(strPayInfo[6]));
				payParams.setCurrencyPoint(Integer.valueOf(strPayInfo[7]));
				JumpPlatform.getInstance().pay(m_pActivity, payParams);
			}
		}
	}
	
	// 分享信息
	public static void DrarorexShare(String strTitle, String strContent, String strImgUrl, String strUrl) {
		if(m_pActivity != null) {
			ShareParams shareParams = new ShareParams();
			shareParams.setTitle(strTitle);
			shareParams.setImgUrl(strImgUrl);
			shareParams.setUrl(strUrl);

			if (strContent.equals("restrict")) {

				shareParams.setDialogMode(true);
			}else if (strContent.equals("")) {
				
				shareParams.setDialogMode(false);
			}else {
				
				shareParams.setContent(strContent);
			}
			Log.d("11111111", strTitle + ", " + strContent + ", " + strImgUrl + ", " + strUrl);
			JumpPlatform.getInstance().share(m_pActivity,shareParams);
		}
	}
	
	public static void DrarorexUpdateCheck() {
		JumpPlatform.getInstance().updateCheck(); 
	}
	
	//登出
	public static void EmaLogout() {
	}
	
	//检测登陆状态
	public static boolean IsEmaLogin() {

		return false;
	}
	
	//退出游戏
	public static void EmaDoQuit() {
	}
	
	/**
	 * Sends a type 1 record. For a new player it then sends types 6 and 2 with the current
	 * creation time. It always ends with a type 3 record, which becomes the cached snapshot. A
	 * gender of 1 is kept; any other value, such as 0, is reported as 2.
	 */
	public static void OnEnterWorld(long nUserID, String strUserName, int nLevel, int nServerID,
	    String strServerName, boolean bNewPlayer, int gender,int money,long nCreateTime, 
	    String strPartyName, int jobId, String jobName) {
	        UserExtraData UserData = new UserExtraData();

	        UserData.setDataType(1);
	        UserData.setServerID(nServerID);
	        UserData.setServerName(strServerName);
	        UserData.setRoleID(String.valueOf(nUserID));
	        UserData.setRoleName(strUserName);
	        UserData.setRoleLevel(String.valueOf(nLevel));
	        UserData.setVip("0");
	        if(gender == 1)
	        	UserData.setRoleGender(1);
	        else
	        	UserData.setRoleGender(2);
	        UserData.setMoneyNum(money);

	        // 创建时间，等级提升时间为可选项
	        UserData.setRoleCreateTime(0);
	        UserData.setRoleLevelUpTime(0);

	        JumpPlatform.getInstance().submitExtraData(UserData);

	        if (bNewPlayer) {
	        		UserExtraData UserData1 = new UserExtraData();

	        		UserData1.setDataType(6);
	        		UserData1.setServerID(nServerID);
	        		UserData1.setServerName(strServerName);
	        		UserData1.setRoleID(String.valueOf(nUserID));
	        		UserData1.setRoleName(strUserName);
	        		UserData1.setRoleLevel(String.valueOf(nLevel));
	        		UserData1.setVip("0");
	        		UserData1.setRoleGender(UserData.getRoleGender());
	        		UserData1.setMoneyNum(money);

	        		// 创建时间，等级提升时间为可选项
	        		UserData1.setRoleLevelUpTime(0);
	        		// Seconds since the epoch: integer division discards the milliseconds, so 1234
	        		// ms becomes 1.
	        		UserData1.setRoleCreateTime(System.currentTimeMillis()/1000);

	        		JumpPlatform.getInstance().submitExtraData(UserData1);

	        		UserExtraData UserData2 = new UserExtraData();

	        		UserData2.setDataType(2);
	        		UserData2.setServerID(nServerID);
	        		UserData2.setServerName(strServerName);
	        		UserData2.setRoleID(String.valueOf(nUserID));
	        		UserData2.setRoleName(strUserName);
	        		UserData2.setRoleLevel(String.valueOf(nLevel));
	        		UserData2.setVip("0");
	        		UserData2.setRoleGender(UserData.getRoleGender());
	        		UserData2.setMoneyNum(money);

	        		// 创建时间，等级提升时间为可选项
	        		UserData2.setRoleLevelUpTime(0);
	        		UserData2.setRoleCreateTime(System.currentTimeMillis()/1000);

	        		JumpPlatform.getInstance().submitExtraData(UserData2);
	        }

	        UserExtraData UserData3 = new UserExtraData();

	        UserData3.setDataType(3);
	        UserData3.setServerID(nServerID);
	        UserData3.setServerName(strServerName);
	        UserData3.setRoleID(String.valueOf(nUserID));
	        UserData3.setRoleName(strUserName);
	        UserData3.setRoleLevel(String.valueOf(nLevel));
	        UserData3.setVip("0");
	        UserData3.setRoleGender(UserData.getRoleGender());
	        UserData3.setMoneyNum(money);

	        // 创建时间，等级提升时间为可选项
	        UserData3.setRoleLevelUpTime(0);
	        UserData3.setRoleCreateTime(0);

	        JumpPlatform.getInstance().submitExtraData(UserData3);

	        // The cached snapshot carries a creation time of 0 even for a new player, because only
	        // records 6 and 2 got the real time.
	        mUserExtraData = UserData3;
	}
	
	
	//获取渠道编号
	public static String GetChannelID() {
		return m_strChannelID;
	}
	
	public static String GetLoginCode() {
		return m_strLoginCode;
	}
	
	//剪切板
	public static void copyToClipboard(String strContent) {
		// The cache is written before the UI post, so an immediate pasteFromClipboard already sees
		// the new text. The try only covers posting; errors inside run() surface later on the UI
		// thread.
		m_strClipboardContent = strContent;
		if (m_pActivity != null) {
			try {
				m_pActivity.runOnUiThread(new Runnable(){
					@Override
					public void run() {
						ClipboardManager clipboard = (ClipboardManager) m_pActivity.getSystemService(Context.CLIPBOARD_SERVICE);
						if (clipboard != null)
							clipboard.setPrimaryClip(ClipData.newPlainText("text", strContent));
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	//弹出本地通知
	public void onNotifyAction(String strContent, int nFlag) {
		
			Notification.Builder notification=new Notification.Builder(this)
			.setContentTitle("波姆波姆团")
			.setContentText(strContent)
			.setTicker(strContent)
			.setWhen(System.currentTimeMillis())
			.setPriority(Notification.PRIORITY_DEFAULT)
			.setOngoing(false)
			.setDefaults(Notification.DEFAULT_SOUND);
			
			notification.setSmallIcon(R.drawable.icon);
			
			
			Intent mIntent = new Intent(this,Tombird.class);
			mIntent.setAction("android.intent.action.MAIN");
			mIntent.addCategory("android.intent.category.DEFAULT");
			mIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			// With flags 0 and the same request code, Android reuses the existing PendingIntent
			// for an intent that compares equal.
			PendingIntent contentIntent=PendingIntent.getActivity(this,nFlag, mIntent,0);

			notification.setContentIntent(contentIntent);

			Notification results=notification.build();
			
			
			// Plain assignment, not OR, so auto-cancel replaces whatever the builder put in flags,
			// and the notification clears when tapped.
			results.flags=Notification.FLAG_AUTO_CANCEL;
			
			
			NotificationManager mNotificationManager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
			mNotificationManager.notify(nFlag, results);
	}
	
	//音频问题
	public static int GetSampleRate(){
        int ret = 0;
        try {
            if( Build.VERSION.SDK_INT >= 17 ){
                ret = Integer.parseInt(m_pActivity.am.getProperty(AudioManager.PROPERTY_OUTPUT_SAMPLE_RATE));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }
    
    /**
     * Same rules as GetSampleRate, but reads the output frames per buffer.
     */
    public static int GetDSPBufferSize(){
        int ret = 0;
        try {
            if( Build.VERSION.SDK_INT >= 17 ){
                ret = Integer.parseInt(m_pActivity.am.getProperty(AudioManager.PROPERTY_OUTPUT_FRAMES_PER_BUFFER));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return ret;
    }

	public static void createDirectoryIfNeeded(String strPath){
        File fl = new File(strPath);
        // When a plain file already occupies the path, mkdirs returns false and the path stays a
        // file.
        if (!fl.exists() || !fl.isDirectory()) {
            fl.mkdirs();
        }
    }
    /**
     * Streams the archive entry by entry and overwrites existing files. Any exception is only
     * printed and ends extraction at that point, leaving the files written so far.
     */
    public static void unZip(File file, final String strDirPlace){
        String strDirName = file.getName();
        Log.d("bbt", "unZip " + strDirName + " to " + strDirPlace);

        try {
             
            createDirectoryIfNeeded(strDirPlace);

            //输入流
            ZipInputStream inZip = new ZipInputStream( new FileInputStream(file) );
            ZipEntry zipEntry;
            String szName = "";
            // The trailing separator keeps sibling names from matching. With target /data/out,
            // entry "../out2/x" resolves to /data/out2/x, which does not start with "/data/out/",
            // so it is skipped.
            String strDirCanonical = new File(strDirPlace).getCanonicalPath() + File.separator;
            while((zipEntry = inZip.getNextEntry()) != null){
                szName = zipEntry.getName();
                // 跳过会解压到目标目录之外的条目
                if (!new File(strDirPlace + File.separator + szName).getCanonicalPath().startsWith(strDirCanonical)) {
                    continue;
                }
                if( zipEntry.isDirectory()){
                    // Strips the trailing '/' of a directory entry, so "assets/" becomes "assets".
                    szName = szName.substring(0,szName.length() - 1);
                    File folder = new File(strDirPlace + File.separator + szName);
                    folder.mkdirs();
                     
                }else{
                     
                    File outFile = new File(strDirPlace + File.separator + szName);
                    // Archives may list files without separate directory entries, so parent
                    // folders are created here.
                    createDirectoryIfNeeded(outFile.getParent());
                    outFile.createNewFile();
                    FileOutputStream out = new FileOutputStream(outFile);
                    int nCount =0;
                    byte[] bytes = new byte[1024];
                    // read returns -1 at the end of the current entry, not of the archive, so this
                    // loop copies exactly one entry.
                    while( (nCount = inZip.read(bytes)) != -1 ){
                        out.write(bytes,0,nCount);
                        out.flush();
                    }
                    out.close();
                } //end of if
            }
            inZip.close();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	/**
	 * Builds <external storage>/Android/obb/<package>/main.<versionCode>.<package>.obb. For
	 * package com.sollazo.bbt at version 12, the file name is main.12.com.sollazo.bbt.obb. Returns
	 * null if any step throws.
	 */
	public static String getObbFilePath(Context context) {
		try {
			String packetName = context.getPackageName();
			Log.d("bbt", "getObbFilePath : packetName=" + packetName);
            String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
            Log.d("bbt", "getObbFilePath : absolutePath=" + absolutePath);
            PackageInfo info = context.getPackageManager()
                           .getPackageInfo(packetName, 0);
            String versionCode = info.versionCode + "";
            Log.d("bbt", "getObbFilePath : versionCode=" + versionCode);
            return absolutePath + "/Android/obb/"
                    + packetName + File.separator + "main." + versionCode + "." + packetName + ".obb";
        } catch (Exception e) {
            e.printStackTrace();
        }
		return null;
    }
	
    public static void unZipObb(String obbPath, String dstPath) {
		Log.d("bbt", "unZipObb : srcFilePath=" + obbPath + ", dstFolderPath=" + dstPath);
        Context context = getTombird();
        if (null == context) {
			Log.d("bbt", "unZipObb error : context == null");
            return;
        }

        try {
            String obbFilePath = obbPath;
            // An empty source path means "use the standard OBB location" from getObbFilePath.
            if (obbPath.equals("")) {
                obbFilePath = getObbFilePath(context);
            }
            if (null == obbFilePath) {
				Log.d("bbt", "unZipObb error : obbFilePath == null");
                return;
            }

            File obbFile = new File(obbFilePath);
            if (!obbFile.exists()) {
				Log.d("bbt", "unZipObb error : !obbFile.exists()");
                return;
            }

            File outputFile = new File(dstPath);
            // Extracts only into a new folder or a path whose listFiles returns null. An existing
            // directory, even an empty one, returns a non-null array, so nothing is extracted.
            if (!outputFile.exists()) {
                outputFile.mkdirs();
                unZip(obbFile, outputFile.getAbsolutePath());
            } else if (null == outputFile.listFiles()) {
                unZip(obbFile, outputFile.getAbsolutePath());
            } else {
            	Log.d("bbt", "unZipObb error : outputFolder.listFiles() != null");
            }
        } catch (Exception e) {
			Log.d("bbt", "unZipObb error : Exception");
			e.printStackTrace();
        }
    }

	/**
	 * Returns null when there is no activity or when getDeviceId throws, for example a
	 * SecurityException without the phone-state permission.
	 */
	public static String getDeviceID() {
        String deviceId;
        try {
            TelephonyManager tm = (TelephonyManager) m_pActivity.getSystemService(Context.TELEPHONY_SERVICE);
             
            deviceId = tm.getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
            deviceId = null;
        }
        return deviceId;
    }

    /**
     * Returns 0 when the activity is missing or the package lookup fails.
     */
    public static int getVersionCode() {
        int versionCode = 0;
        try {
            versionCode = m_pActivity.getPackageManager().getPackageInfo(m_pActivity.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

	/**
	 * Returns null on the same failures that give 0 in getVersionCode.
	 */
	public static String getVersionName() {
		String versionName;
		try {
			versionName = m_pActivity.getPackageManager().getPackageInfo(m_pActivity.getPackageName(), 0).versionName;
		} catch (Exception e) {
			e.printStackTrace();
			versionName = null;
		}
		return versionName;
	}

	/**
	 * Scans every installed package for the fixed name and returns the bytes of its first
	 * signature. Returns null when no such package is installed.
	 */
	private byte[] getSign() {
		List<PackageInfo> infos = getPackageManager().getInstalledPackages(PackageManager.GET_SIGNATURES);
		for (PackageInfo info : infos) {
			String pn = info.packageName;
			if (pn.equals("com.drarorex.bbt")) {
				return info.signatures[0].toByteArray();
			}
		}
		return null;
	}

	/**
	 * Parses the signature as an X.509 certificate and returns the public key's hashCode, not a
	 * cryptographic digest. A null signature makes ByteArrayInputStream throw, which, like any
	 * other failure, gives 0.
	 */
	public static int getPublicKey() {
		int keyHash;
		try {
			byte[] sign = m_pActivity.getSign();

			InputStream in = new ByteArrayInputStream(sign);
			X509Certificate cert = (X509Certificate) CertificateFactory.getInstance("X.509").generateCertificate(in);
			PublicKey pubKey = cert.getPublicKey();

			keyHash = pubKey.hashCode();
		} catch (Exception e) {
			e.printStackTrace();
			keyHash = 0;
		}
		return keyHash;
	}

	public static Tombird getTombird() {
        return m_pActivity;
    }

    /**
     * Posted to the UI thread. The message is dropped there if no live view exists.
     */
    public static void addLiveShowDanmu(final String strContent, final long uTimeStamp){

	    if (m_pActivity != null) {
            m_pActivity
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_pActivity.doAddLiveShowDanmu(strContent, uTimeStamp);
                        }
                    });
        }
    }

    //取消所有通知
    public static void clearNotification (){
        // Cancels the receiver's alarms for indexes 0 through 9, then removes every notification
        // this app is showing.
        if (m_pActivity != null) {
            if(m_pActivity.mLocalNotification != null){
                for(int i=0;i<10;i++) m_pActivity.mLocalNotification.cancelAlarm(m_pActivity,i);
            }
            NotificationManager nm = (NotificationManager) m_pActivity.getSystemService(NOTIFICATION_SERVICE);
            if (nm != null) {
                nm.cancelAll();
            }
        }
    }

    public static void compressImageSize(String filePath, int targetWidth, int targetHeight, final int quality){

	    File file = new File(filePath);
	    if(!file.exists()){
	        return;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, without allocating pixels.
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(filePath, options);
        options.inJustDecodeBounds=false;

        int w=options.outWidth;
        int h=options.outHeight;
        int specificSize = 1;
        // Only the longer side is compared, and square images are never downsampled. A 3000x2000
        // image with target width 1000 gives 3, which the decoder rounds down to the power of two
        // 2, producing 1500x1000.
        if(w>h&&w>targetWidth){
                specificSize = options.outWidth/targetWidth;
        }else if(w<h&&h>targetHeight){
                specificSize = options.outHeight/targetHeight;
        }
        if (specificSize <= 0){
            specificSize = 1;
        }

        options.inSampleSize=specificSize;
        Bitmap bmp=BitmapFactory.decodeFile(filePath, options);
        if (bmp == null) {
            return;
        }
        try {
            FileOutputStream out = new FileOutputStream(filePath);
            // Overwrites the source file as PNG. PNG is lossless, so quality has no effect. IO
            // errors are ignored.
            bmp.compress(Bitmap.CompressFormat.PNG, quality, out);
            out.close();
        } catch (IOException e) {
        }
    }

    /**
     * Returns "" when external storage is not mounted, the source is missing or an IO error
     * occurs. An existing file with the same name is overwritten.
     */
    public static String copyFileToSDCard(String fromFilePath,String fileName) {
        String toFilePath;
        if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            return "";
        }
        File fromFile = new File(fromFilePath);
        if (!fromFile.exists()){
            return "";
        }

        try {
            // The literal suffix is appended to the external storage root as written, creating
            // that nested path below it.
            String toFileDir = Environment.getExternalStorageDirectory()
                    + "/mnt/sdcard/com.drarorex.bbt/temp/";
            File toDir = new File(toFileDir);

            if(!toDir.exists()){
                toDir.mkdirs();
            }
            toFilePath = toFileDir + fileName;

            InputStream in = new FileInputStream(fromFile);
            FileOutputStream out = new FileOutputStream(toFilePath);
            byte bt[] = new byte[1024];
            int c;
            while ((c = in.read(bt)) > 0) {
                out.write(bt, 0, c);
            }
            in.close();
            out.close();

            return toFilePath;

        } catch (IOException e) {
        }

        return "";
    }

    // 通过url打开页面
    public static boolean openUrl(String url){
        try {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW,uri);
            m_pActivity.startActivity(intent);
            return true;
        } catch (Exception e) {
        }
        return false;
    }

    /**
     * Runs onNotifyAction on the caller's thread; it is not posted to the UI thread.
     */
    public static void notifyAction(String strContent, int flag){
	    if (m_pActivity != null) {
            m_pActivity.onNotifyAction(strContent,flag);
        }
    }

    public static String pasteFromClipboard (){
        return m_strClipboardContent;
    }

    /**
     * Returns false when no live view exists, as isLiveShowPlaying does.
     */
    public static boolean isLiveShowDanmuVisible(){
        if (m_pActivity != null && m_pActivity.liveView != null) {

            return m_pActivity.liveView.isDanmuVisible();
        }
        return false;
    }

    public static boolean isLiveShowPlaying(){
        if (m_pActivity != null && m_pActivity.liveView != null) {

            return m_pActivity.liveView.isPlaying();
        }
        return false;
    }

    /**
     * Posted to the UI thread; doPlayLiveShow ignores the call if a show is already open.
     */
    public static void playLiveShow(final String strUrl, final String strName){
        if (m_pActivity != null) {
            m_pActivity
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_pActivity.doPlayLiveShow(strUrl, strName);
                        }
                    });
        }
    }

	//预约本地推送
	public static void scheduleNotification(int nType,String strContent, long intervalSec){

		// The alarm rings intervalSec seconds from now, so 3600 rings in an hour.
		if (m_pActivity != null && m_pActivity.mLocalNotification != null) {
				// nType and the text are passed to controlAlarm with an absolute time in
				// milliseconds. Nothing is scheduled before onCreate.
				m_pActivity.mLocalNotification.controlAlarm(m_pActivity, nType,strContent, System.currentTimeMillis() + intervalSec * 1000);
		}
	}

	public static void removeFileOrDir(String path) {
		Log.d("removeFileOrDir", path);
		deleteFile(new File(path));
	}

	/**
	 * Deletes children first because File.delete fails on a non-empty directory. Failed deletes
	 * are not reported.
	 */
	private static void deleteFile(File file) {
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			for (int i = 0; i < files.length; i++) {
				deleteFile(files[i]);
			}
			file.delete();
		} else if (file.exists()) {
			file.delete();
		}
	}

	/**
	 * Returns the same instance as getTombird, typed as Object.
	 */
	public static Object getInstance() {
		return m_pActivity;
	}

	public static void stopLiveShow(){
        if (m_pActivity != null) {
            m_pActivity
                    .runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            m_pActivity.doStopLiveShow();
                        }
                    });
        }
    }

    /**
     * Sends a type 4 record with the new level and the current time in seconds. mUserExtraData is
     * not updated, so later reports built from it keep the level given to OnEnterWorld.
     */
    public static void OnUserLevelup(int level) {
        Log.d("bbt", "OnUserLevelup : " + level);

        UserExtraData UserData = new UserExtraData();

        UserData.setDataType(4);
        UserData.setServerID(mUserExtraData.getServerID());
        UserData.setServerName(mUserExtraData.getServerName());
        UserData.setRoleID(mUserExtraData.getRoleID());
        UserData.setRoleName(mUserExtraData.getRoleName());
        UserData.setRoleLevel(level+"");
        UserData.setVip(mUserExtraData.getVip());
        UserData.setRoleGender(mUserExtraData.getRoleGender());
        UserData.setMoneyNum(mUserExtraData.getMoneyNum());
        UserData.setRoleLevelUpTime(System.currentTimeMillis()/1000);
        UserData.setRoleCreateTime(mUserExtraData.getRoleCreateTime());

        JumpPlatform.getInstance().submitExtraData(UserData);
    }

    /**
     * Copies the cached snapshot into a type 999 record with a level-up time of 0.
     */
    public static void OnTutorialEnd() {
        Log.d("bbt", "OnTutorialEnd");

        UserExtraData UserData = new UserExtraData();

        UserData.setDataType(999);
        UserData.setServerID(mUserExtraData.getServerID());
        UserData.setServerName(mUserExtraData.getServerName());
        UserData.setRoleID(mUserExtraData.getRoleID());
        UserData.setRoleName(mUserExtraData.getRoleName());
        UserData.setRoleLevel(mUserExtraData.getRoleLevel());
        UserData.setVip(mUserExtraData.getVip());
        UserData.setRoleGender(mUserExtraData.getRoleGender());
        UserData.setMoneyNum(mUserExtraData.getMoneyNum());
        UserData.setRoleLevelUpTime(0);
        UserData.setRoleCreateTime(mUserExtraData.getRoleCreateTime());

        JumpPlatform.getInstance().submitExtraData(UserData);
    }

    /**
     * Builds a type 7 record without reading mUserExtraData, so it can be sent before any role
     * exists. OnHotfixEnd does the same with type 8.
     */
    public static void OnHotfixBegin() {
        Log.d("bbt", "OnHotfixBegin");
        UserExtraData UserData = new UserExtraData();

        UserData.setDataType(7);
        UserData.setVip("0");
        UserData.setRoleGender(0);
        UserData.setMoneyNum(0);
        UserData.setRoleCreateTime(0);

        UserData.setRoleID(null);
        UserData.setRoleName(null);
        UserData.setRoleLevel(null);
        UserData.setRoleLevelUpTime(0);
        UserData.setServerID(0);
        UserData.setServerName(null);

        JumpPlatform.getInstance().submitExtraData(UserData);
    }

    public static void OnHotfixEnd() {
        Log.d("bbt", "OnHotfixEnd");
        UserExtraData UserData = new UserExtraData();

        UserData.setDataType(8);
        UserData.setVip("0");
        UserData.setRoleGender(0);
        UserData.setMoneyNum(0);
        UserData.setRoleCreateTime(0);

        UserData.setRoleID(null);
        UserData.setRoleName(null);
        UserData.setRoleLevel(null);
        UserData.setRoleLevelUpTime(0);
        UserData.setServerID(0);
        UserData.setServerName(null);

        JumpPlatform.getInstance().submitExtraData(UserData);
    }

    /**
     * Returns nThirdType, 14, instead of starting a login.
     */
    public static int EmaLogin() {
        return nThirdType;
    }
	public static String GetEmaAccessCode() {
        return "";
    }
    public static String GetEmaExtent() {
        return "";
    }
    public static String GetEmaUUID() {
		return "";
	}
    public static void EmaSwitchLogin() {
	}

	/**
	 * Has no body; payments go through DrarorexPay.
	 */
	public static void doPay(int productType, String strUserName, int userId, int nServerId, int nUserLevel, String strOrder, int price, int rmbNum, int gmNum,String strProductName) {
    }

	@Override
	public void onVideoFinish() {
        // Clearing videoView lets the next PlayVedio create a new view, and the two native calls
        // undo the mute and playing flags that PlayVedio set.
        group.removeView(videoView);
		videoView = null;
	
	    GameAudioMute(false);
	    VedioPlaying(false);
	}

	@Override
	protected void onPause() {
        // Stops any live show when the activity leaves the foreground. doStopLiveShow also unmutes
        // game audio even when no show was open.
        doStopLiveShow();

		JumpSDK.getInstance().onPause();

		super.onPause();
	}

	@Override
	protected void onRestart() {
		// Each lifecycle override below forwards to the SDK first and then to the base activity.
		JumpSDK.getInstance().onRestart();
		super.onRestart();
	}
	
	@Override
	protected void onResume() {
		JumpSDK.getInstance().onResume();

		super.onResume();
	}
	
	@Override
	protected void onStart() {
		JumpSDK.getInstance().onStart();
		super.onStart();
	}
	
	@Override
	protected void onStop() {
		JumpSDK.getInstance().onStop();
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		JumpSDK.getInstance().onDestroy();

		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		JumpSDK.getInstance().onNewIntent(intent);
		super.onNewIntent(intent);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

	}

    /**
     * Margins x and y and the size are in pixels. An existing view is shown, moved and resized,
     * and reloaded only if its current URL differs. Otherwise a new view is built with JavaScript
     * on, zoom off and no cache. The build branch does not change the layer's visibility, so after
     * ShowWebview(false) a new view stays hidden until shown.
     */
    public void openWebview(final String strUrl,final int x,final int y,final int width,final int height){
	    
        runOnUiThread(new Runnable(){
			@Override
			public void run() {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT , LinearLayout.LayoutParams.WRAP_CONTENT);
			 
			    params.leftMargin = x;
			    params.topMargin  = y;
				params.width      = width;
				params.height     = height;

				if ( m_webView != null){
					m_webLayout.setVisibility(View.VISIBLE);
					m_webView.setLayoutParams(params);
				    String strOldUrl = m_webView.getUrl();

					if(! strUrl.equals(strOldUrl)) {
                        m_webView.loadUrl(strUrl);
					}
				}else{
					m_webView = new WebView(m_pActivity);
					m_webView.getSettings().setJavaScriptEnabled(true);
					m_webView.getSettings().setSupportZoom(false);
					m_webView.getSettings().setBuiltInZoomControls(false);
					m_webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
					m_webView.loadUrl(strUrl);
					m_webView.requestFocus();
	

					m_topLayout = new LinearLayout(m_pActivity);
					m_topLayout.setOrientation(LinearLayout.VERTICAL);
					m_webView.setLayoutParams(params);
					m_topLayout.addView(m_webView);
					m_webLayout.addView(m_topLayout);
				}
			}
        });
    }

    /**
     * Destroys the WebView and detaches its wrapper layout. Clearing m_webView makes the next
     * openWebview build a fresh view and wrapper.
     */
    public void removeWebView(){
        runOnUiThread(new Runnable(){
            @Override
            public void run() {
                if( m_webLayout != null && m_webView != null ) {
                    m_webLayout.removeView( m_webView);
                    m_webView.destroy();

                    m_webLayout.removeView(m_topLayout);
                    m_topLayout.destroyDrawingCache();
                    m_webView =  null;
                }
            }
        });
    }

    @Override
    public void onLiveViewEvent(String strEvent) {

        Log.d("onLiveViewEvent",strEvent);
        // Only the "exitlive" event is handled; other events are just logged.
        if(strEvent.equals("exitlive")){
            doStopLiveShow();
        }
    }

    public void doAddLiveShowDanmu(String strContent, long uTimeStamp){

	    if(liveView != null){
            liveView.addDanmu(strContent,uTimeStamp);
        }
    }

    public void doPlayLiveShow(final String strUrl, final String strName){

        // Ignored while a show exists; call doStopLiveShow first to switch streams.
        if(liveView == null){
            liveView = new LiveView(this);
            liveView.SetLiveViewEventListener(this);
            liveView.play(strUrl,strName);
            GameAudioMute(true);
        }
    }

    public void doStopLiveShow() {
	    if(liveView != null){
	        liveView.release();
	        liveView = null;
        }
        // Runs even when no show was open, so game audio is always unmuted here.
        GameAudioMute(false);
    }
}
