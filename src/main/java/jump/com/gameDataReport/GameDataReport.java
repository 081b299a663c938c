/*
 * Posts game data and initialization data to a server through SdkHttpTask and reports the outcome
 * to a ProclamationListener as a status and a message. Both methods follow one path: reject a
 * blank URL or empty parameter list with status 1, post the pairs, then read the reply's "code"
 * and "msg" fields. Code 0 maps to status 0; any other code, or a reply that fails to parse, maps
 * to status 1. A cancelled request does not call the listener.
 */
package jump.com.gameDataReport;

import android.content.Context;

import com.drarorex.util.http.SdkHttpTask;
import com.drarorex.util.listener.SdkHttpListener;
import com.drarorex.util.utils.JumpwsSDkLoger;

import java.util.ArrayList;

import jump.com.proclamation.ProclamationListener;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class GameDataReport {

	/**
	 * 游戏数据上报
	 * 
	 * @param url
	 * @param context
	 * @param map
	 * @param proclamationListener
	 */
	public static void gameDataReport(String url, Context context, ArrayList<NameValuePair> map,
			final ProclamationListener proclamationListener) {

		try {
			if (url == null || url.trim().isEmpty()) {
				JumpwsSDkLoger.e("ContentValues","-----------数据上报地址为空");
				// The listener must be non-null; otherwise this call throws, the outer catch only
				// prints it, and no result is delivered.
				proclamationListener.onResult(1, "数据上报地址为空");
				return;
			}
			// Checked after the URL, so a blank URL wins when both are missing.
			if (map == null || map.size() == 0) {
				JumpwsSDkLoger.e("ContentValues","-----------数据为空");
				proclamationListener.onResult(1, "数据为空");
				return;
			}
			JumpwsSDkLoger.i("ContentValues","-----------gameDataReport --map :"+ map.toString());
			SdkHttpTask asyncHttpPost = new SdkHttpTask(context);
			asyncHttpPost.doPost(new SdkHttpListener() {

				@Override
				public void onResponse(String result) {

					try {
						JumpwsSDkLoger.i("ContentValues","-----------gameDataReport --response :"+ result);
						JSONObject jsonMsg = new JSONObject(result);
						// getInt and getString throw for a missing or unusable field, which the
						// catch below turns into status 1 with "Exception".
						int resState = jsonMsg.getInt("code");
						String msg = jsonMsg.getString("msg");
						JumpwsSDkLoger.i("ContentValues","--gameDataReport-resState="+resState+"---Obj="+msg);
						// {"code":0,"msg":"ok"} gives onResult(0, "ok"); {"code":10004,"msg":"x"}
						// logs the whole body, then gives onResult(1, "x").
						if (resState == 0) {
							proclamationListener.onResult(0, msg);
						} else if (resState == 10004) {
							JumpwsSDkLoger.i("ContentValues","----------gameDataReport---------系统错误"+ jsonMsg.toString());
							proclamationListener.onResult(1, msg);
						} else {
							proclamationListener.onResult(1, msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						JumpwsSDkLoger.e("ContentValues","-------------------"+ e.toString());
						proclamationListener.onResult(1, "Exception");
					}

				}

				@Override
				public void onCancelled() {

				}
			}, map, url);

		} catch (Exception e) {
			// Only failures raised before or while starting the post land here; the listener is
			// not called.
			e.printStackTrace();
		}
	}

	/**
	 * 初始化渠道数据上报
	 * @param url
	 * @param context
	 * @param map
	 * @param proclamationListener
	 */
	public static void initDataReport(String url, Context context, ArrayList<NameValuePair> map,
			final ProclamationListener proclamationListener) {

		// Same checks and reply handling as gameDataReport, except the request pairs are not
		// logged before posting.
		try {
			if (url == null || url.trim().isEmpty()) {
				JumpwsSDkLoger.e("ContentValues","-----------初始化上报地址为空");
				proclamationListener.onResult(1, "初始化上报地址为空");
				return;
			}
			if (map == null || map.size() == 0) {
				JumpwsSDkLoger.e("ContentValues","-----------初始化数据为空");
				proclamationListener.onResult(1, "初始化数据为空");
				return;
			}
			SdkHttpTask asyncHttpPost = new SdkHttpTask(context);
			asyncHttpPost.doPost(new SdkHttpListener() {

				@Override
				public void onResponse(String result) {

					try {
						JumpwsSDkLoger.i("ContentValues","-----------initDataReport --response :"+ result);
						JSONObject jsonMsg = new JSONObject(result);
						int resState = jsonMsg.getInt("code");
						String msg = jsonMsg.getString("msg");
						JumpwsSDkLoger.i("ContentValues","--initDataReport-resState="+resState+"---Obj="+msg);
						if (resState == 0) {
							proclamationListener.onResult(0, msg);
						} else if (resState == 10004) {
							JumpwsSDkLoger.i("ContentValues","----------initDataReport---------系统错误"+ jsonMsg.toString());

							proclamationListener.onResult(1, msg);
						} else {
							proclamationListener.onResult(1, msg);
						}
					} catch (Exception e) {
						e.printStackTrace();
						JumpwsSDkLoger.e("ContentValues","-------------------"+ e.toString());
						proclamationListener.onResult(1, "Exception");
					}

				}

				@Override
				public void onCancelled() {

				}
			}, map, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
