// Stand-in for the UC game SDK, a sign-in and billing service that can't be had here: it answers
// as the SDK does, with no server behind it, and logs what it gets. Payments answer unpaid unless
// a test has called setPaid(true).
package cn.uc.gamesdk;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import cn.uc.gamesdk.callback.IGameUserLogin;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;

import org.json.JSONObject;

public class UCGameSdk {
	private static final String TAG = "UCGameSdk";
	private static final UCGameSdk SDK = new UCGameSdk();
	private String sid;
	private boolean paid;
	private UCCallbackListener<String> logoutListener;

	public static UCGameSdk defaultSdk() {
		return SDK;
	}

	/** For tests only: whether pay answers paid. */
	public void setPaid(boolean paid) {
		this.paid = paid;
	}

	public void initSdk(Context context, UCLogLevel level, boolean debug, GameParamInfo info,
			UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		Log.i(TAG, "initSdk " + info + " debug=" + debug);
		new Handler(Looper.getMainLooper()).post(() -> listener.callback(0, "init ok"));
	}

	public void setLogoutNotifyListener(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		Log.i(TAG, "setLogoutNotifyListener");
		logoutListener = listener;
	}

	public void login(UCCallbackListener<String> listener) throws UCCallbackListenerNullException {
		sid = UUID.randomUUID().toString();
		listener.callback(0, "login ok");
	}

	/** The account form is the SDK's own screen; here the account signs in as with login(listener). */
	public void login(UCCallbackListener<String> listener, IGameUserLogin hook, String title)
			throws UCCallbackListenerNullException {
		login(listener);
	}

	public String getSid() {
		return sid;
	}

	public void logout() {
		sid = null;
		if (logoutListener != null) {
			logoutListener.callback(0, "logout ok");
		}
	}

	public void submitExtendData(String type, JSONObject data) {
		Log.i(TAG, "submitExtendData " + type + " " + data);
	}

	public void pay(PaymentInfo info, UCCallbackListener<OrderInfo> listener) throws UCCallbackListenerNullException {
		Log.i(TAG, "pay " + info);
		if (paid) {
			listener.callback(0, new OrderInfo(info));
		} else {
			listener.callback(-1, null);
		}
	}

	public void exitSDK(Activity activity, UCCallbackListener<String> listener)
			throws UCCallbackListenerNullException, UCMissActivityException {
		listener.callback(-702, "exit");
	}

	public void createFloatButton(Activity activity) {
		Log.i(TAG, "createFloatButton");
	}

	public void showFloatButton(Activity activity, double x, double y) {
		Log.i(TAG, "showFloatButton " + x + "," + y);
	}

	public void destoryFloatButton(Activity activity) {
		Log.i(TAG, "destoryFloatButton");
	}
}
