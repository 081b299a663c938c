/*
 * Fetches an announcement by posting to the given address with gameid and channel in the query
 * string, then reads RES and Obj from the JSON reply. The listener gets code 0 with Obj when RES
 * is 0, and code 1 otherwise.
 */
package jump.com.proclamation;

import android.content.Context;

import com.drarorex.util.http.SdkHttpTask;
import com.drarorex.util.listener.SdkHttpListener;
import com.drarorex.util.utils.JumpwsSDkLoger;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ProclamationUtils {

	private static final String TAG = "ContentValues";

	/**
	 * 公告
	 */
	public static void getProclamation(String subUrl, Context context,
			String gameid, String channel, final ProclamationListener listener) {
		try {
			// A blank address logs and returns without calling the listener.
			if (null == subUrl || subUrl.trim().isEmpty()) {
				JumpwsSDkLoger.e(TAG, "-----------公告地址为空");
				return;
			}
			Map<String, String> map = new HashMap<String, String>();
			map.put("gameid", gameid);
			map.put("channel", channel);
			JumpwsSDkLoger.i(TAG, "-----------getProclamationSDk"
					+ " --map :" + map.toString());

			SdkHttpTask task = new SdkHttpTask(context);
			task.doPost(new SdkHttpListener() {
				@Override
				public void onResponse(String result) {
					try {
						JumpwsSDkLoger
								.i(TAG, "-----------getProclamationSDk"
										+ " --response :" + result);
						// Text that is not JSON, or a reply missing RES or Obj, throws here and
						// reports code 1 with "Exception".
						JSONObject jsonMsg = new JSONObject(result);
						int resState = jsonMsg.getInt("RES");
						String Obj = jsonMsg.getString("Obj");
						JumpwsSDkLoger.i(TAG, "--getProclamationSDk-resState="
								+ resState + "---Obj=" + Obj);
						if (resState == 0) {
							listener.onResult(0, Obj);
						} else if (resState == 10004) {
							JumpwsSDkLoger.i(TAG,
									"----------getProclamationSDk---------系统错误"
											+ jsonMsg.toString());
							listener.onResult(1, Obj);
						} else {
							listener.onResult(1, Obj);
						}
					} catch (Exception e) {
						e.printStackTrace();
						JumpwsSDkLoger.e(TAG, "-------------------"
								+ e.toString());
						listener.onResult(1, "Exception");
					}
				}

				@Override
				public void onCancelled() {
				}
			}, "", subUrl + "?gameid=" + gameid + "&channel=" + channel);
		} catch (Exception e) {
			// A failure while setting up the request is only printed, and the listener gets no
			// result.
			e.printStackTrace();

		}
	}

}
