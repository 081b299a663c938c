/*
 * Sends a CDK redemption request as an HTTP POST through SdkHttpTask and relays the outcome to the
 * caller's listener as a JSON string. Server replies are passed on unchanged; a cancelled request
 * is reported with a locally built JSON object.
 */
package jump.com.cdk;

import android.content.Context;

import com.drarorex.util.http.SdkHttpTask;
import com.drarorex.util.listener.SdkHttpListener;
import com.drarorex.util.utils.JumpwsSDkLoger;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 兑换CDK
 */
public class CdkProxy {
	/**
	 * CDK兑换
	 */
	public static void CDKExchange(String url, ArrayList<NameValuePair> params,
			Context context, final OnCDKResponsListener onCDKResponsListener) {
		try {
			// This exception is caught by the outer catch and only printed, so a null listener
			// means no request and no signal to the caller.
			if (onCDKResponsListener == null) {
				throw new IllegalArgumentException("OnCDKResponsListener Is empty");
			}
			// A blank URL, such as "   ", returns after logging without calling the listener.
			if (url == null || url.trim().isEmpty()) {
				JumpwsSDkLoger.e("ContentValues","-----------cdk url is null");
				return;
			}

			SdkHttpTask asyncHttpPost = new SdkHttpTask(context);
			asyncHttpPost.doPost(new SdkHttpListener() {

				@Override
				public void onResponse(String result) {
					JumpwsSDkLoger.e("ContentValues","-------CDKExchange-----OnResponse------"+ result);
					// The body is not parsed; the listener must interpret it.
					onCDKResponsListener.OnCDKResponse(result);
				}

				@Override
				public void onCancelled() {
					JumpwsSDkLoger.e("ContentValues","--------CDKExchange-onCancelled------");
					// Mirrors a server-style reply so the listener can handle cancellation like
					// any other response, with RES 208006 and a "server disconnected" message.
					JSONObject obj = null;
					try {
						obj = new JSONObject();
						obj.put("NEEDREDIRECT", -1);
						obj.put("NEWURL", "");
						obj.put("RES", 208006);
						obj.put("OutValue", "服务器断开连接");
						obj.put("ERRORMSG", "服务器断开连接");
						System.out.println("----------------"+ obj.toString());
						onCDKResponsListener.OnCDKResponse(obj.toString());
					} catch (JSONException e) {
						e.printStackTrace();
					}

				}
			}, params, url);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
