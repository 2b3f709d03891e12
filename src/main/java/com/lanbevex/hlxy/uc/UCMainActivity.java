/*
 * Connects the shared game activity to the UC game SDK. SDK initialization waits until the network
 * is available. After that, the Unity-facing Login, Pay, UpdatePlayerInfo, UpdateLevel and Exit
 * calls are forwarded to SDK calls. A successful login is reported to Unity with the channel flag
 * and session id, and the floating button then appears. The logout listener, registered once
 * initialization succeeds, removes the button and starts login again. SDK settings come from the
 * static fields of UCSdkConfig, and two values come from manifest meta-data.
 */
package com.lanbevex.hlxy.uc;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;

import cn.uc.gamesdk.UCGameSdk;
import cn.uc.gamesdk.callback.GameUserLoginResult;
import cn.uc.gamesdk.callback.IGameUserLogin;
import cn.uc.gamesdk.exception.UCCallbackListenerNullException;
import cn.uc.gamesdk.exception.UCMissActivityException;
import cn.uc.gamesdk.open.GameParamInfo;
import cn.uc.gamesdk.open.OrderInfo;
import cn.uc.gamesdk.open.PaymentInfo;
import cn.uc.gamesdk.open.UCCallbackListener;
import cn.uc.gamesdk.open.UCLogLevel;
import cn.uc.gamesdk.open.UCOrientation;

import com.unity3d.player.UnityPlayer;
import com.lanbevex.hlxy.CommonActivityWithJPush;
import com.lanbevex.hlxy.MessageType;
import com.lanbevex.hlxy.U3DInterface;

import org.json.JSONObject;

public class UCMainActivity extends CommonActivityWithJPush {

	/**
	 * Alias for this activity, used as the Activity argument inside anonymous classes.
	 */
	final UCMainActivity me = this;
	private String channelflag;
	private String gameName;
	/**
	 * Bound to the main looper in onCreate; the init and login success callbacks post to it.
	 */
	private Handler handler;
	/**
	 * Notification address placed on each PaymentInfo built in ucSdkPay.
	 */
	private String notifyUrl = "http://203.0.113.10/hhsy/api/pay_callback.php?r=uc";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// gameName becomes the title for the game-account login path, and channelflag becomes the
		// r= value of the login message sent to Unity.
		gameName = getManifestMeta(this, "GAMENAME");
		channelflag = getManifestMeta(this, "CHANNELFLAG");

		Print("Gameid=" + UCSdkConfig.gameId + "渠道：" + channelflag);

		// Leads to ucSdkInit directly, or through the settings dialog; handler is assigned only
		// after this call.
		checkNetwork();

		handler = new Handler(Looper.getMainLooper());

	}

	@Override
	public void Login() {
		super.Login();
		ucSdkLogin();
	}

	@Override
	public void Pay(final String payInfo) {
		super.Pay(payInfo);
		// The SDK payment call runs on the UI thread of Unity's current activity.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ucSdkPay(payInfo);
			}
		});

	}

	@Override
	public void UpdatePlayerInfo(String playerInfo) {
		super.UpdatePlayerInfo(playerInfo);

		// zoneId is parsed as an int, so a non-numeric zone throws NumberFormatException and the
		// empty catch drops the "loginGameRole" submission.
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", roleLevel);
			jsonExData.put("zoneId", Integer.parseInt(zoneId));
			jsonExData.put("zoneName", zoneName);
			jsonExData.put("roleCTime", roleCTime);
			UCGameSdk.defaultSdk().submitExtendData("loginGameRole", jsonExData);
		} catch (Exception e) {
		}

	}

	@Override
	public void UpdateLevel(int level) {
		super.UpdateLevel(level);
		// Same payload as UpdatePlayerInfo, except that roleLevel takes the level argument.
		try {
			JSONObject jsonExData = new JSONObject();
			jsonExData.put("roleId", roleId);
			jsonExData.put("roleName", roleName);
			jsonExData.put("roleLevel", level);
			jsonExData.put("zoneId", Integer.parseInt(zoneId));
			jsonExData.put("zoneName", zoneName);
			jsonExData.put("roleCTime", roleCTime);
			UCGameSdk.defaultSdk().submitExtendData("loginGameRole", jsonExData);
		} catch (Exception e) {
		}

	}

	@Override
	public void Exit() {
		// The result of the SDK exit flow is handled in ucSdkExit's callback.
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				ucSdkExit();
			}
		});
	}

	// 检查网络是否连接
	public void checkNetwork() {
		// Initialization runs only once the network is available. Returning from the settings
		// screen checks again, and so does a -100 result from initialization.
		if (!APNUtil.isNetworkAvailable(this)) {
			AlertDialog.Builder ab = new AlertDialog.Builder(this);
			ab.setMessage("网络未连接,请设置网络");
			ab.setPositiveButton("设置", new OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					Intent intent = new Intent(Settings.ACTION_SETTINGS);
					// Request code 0 is the value onActivityResult matches to run the network
					// check again.
					startActivityForResult(intent, 0);
					return;
				}
			});
			ab.setNegativeButton("退出", new OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Ends the process without initializing the SDK.
					System.exit(0);
				}
			});
			ab.show();
		} else {
			ucSdkInit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 0) {
			checkNetwork();
		}
	}

	private void ucSdkInit() {
		try {
			// Non-cancelable spinner that stays up until the init callback arrives, whatever code
			// it reports.
			final ProgressDialog dialog = ProgressDialog.show(this, "", "正在初始化", true);
			dialog.setCancelable(false);
			// 构造合作商参数工具类
			GameParamInfo gpi = new GameParamInfo();
			// 设置参数
			gpi.setCpId(UCSdkConfig.cpId);
			gpi.setGameId(UCSdkConfig.gameId);
			gpi.setServerId(UCSdkConfig.serverId);
			// 设置是否显示充值历史
			gpi.setEnablePayHistory(true);
			// 设置是否启动切换账号功能
			gpi.setEnableUserChange(false);
			gpi.setOrientation(UCOrientation.LANDSCAPE);
			// 初始化UCSdk
			UCGameSdk.defaultSdk().initSdk(me, UCLogLevel.DEBUG, UCSdkConfig.debugMode, gpi, new UCCallbackListener<String>() {
				@Override
				public void callback(int code, String msg) {
					dialog.dismiss();
					Log.e("UCGameSdk", "UCGameSdk初始化接口返回数据 msg:" + msg + ",code:" + code + ",debug:" + UCSdkConfig.debugMode + "\n");
					switch (code) {
					case 0:
						try {
							UCGameSdk.defaultSdk().setLogoutNotifyListener(logoutListener);
						} catch (UCCallbackListenerNullException e) {
							e.printStackTrace();
						}
						handler.post(new Runnable() {
							@Override
							public void run() {
							}
						});
						break;
					case -100:
						// 网络异常，重新检查网络后再初始化
						checkNetwork();
						break;
					}
				}
			});
		} catch (UCCallbackListenerNullException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void ucSdkLogin() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Fixed at false, so the game-account hook branch below is never taken and login
				// uses the SDK's own account UI.
				boolean gameAccountEnable = false;
				try {
					// 登录界面显示的标题
					String gameAccountTitle = gameName;
					UCCallbackListener<String> loginCallbackListener = new UCCallbackListener<String>() {
						@Override
						public void callback(int code, String msg) {
							Log.e("UCGameSdk", "UCGameSdk登录接口返回数据:" + "code=" + code + ",msg=" + msg);
							String sidMessage = "";
							// On success the session id is joined with the channel flag, e.g.
							// channelflag "uc" and sid "abc" give "r=uc&sid=abc", and this is sent
							// to Unity as ON_LOGIN before the floating button is created and
							// shown.
							if (code == 0) {
								UCGameSdk.defaultSdk().getSid();
								sidMessage = "r=" + channelflag + "&sid=" + UCGameSdk.defaultSdk().getSid();
								Print("登录成功：" + sidMessage);
								U3DInterface.SendMessage(MessageType.ON_LOGIN, sidMessage);
								handler.post(new Runnable() {
									@Override
									public void run() {
									}
								});
								ucSdkCreateFloatButton();
								ucSdkShowFloatButton();

							}
							// -10 re-runs initialization and -11 retries login, matching the
							// handling in logoutListener.
							if (code == -10) {
								ucSdkInit();
							}
							if (code == -11) {
								ucSdkLogin();
							}

						}
					};
					if (gameAccountEnable) {
						// 登录时回调，用于验证游戏自有帐号
						IGameUserLogin gameUserLoginHook = new IGameUserLogin() {
							/*
							 * 游戏帐号密码验证接口，由游戏自行验证帐号密码
							 */
							@Override
							public GameUserLoginResult process(String userName, String passWord) {
								GameUserLoginResult galr = new GameUserLoginResult();
								// 验证成功时返回包含sid的结果
								String sid = verifyGameUser(userName, passWord);
								// A sid counts as valid only when it is non-null and non-empty;
								// otherwise the hook reports -201 with an empty sid.
								if (sid != null && sid != "" && sid.length() > 0) {
									galr.setLoginResult(0);
									galr.setSid(sid);
								} else {
									// 验证失败
									galr.setLoginResult(-201);
									galr.setSid("");
								}
								return galr;
							}

						};
						UCGameSdk.defaultSdk().login(loginCallbackListener, gameUserLoginHook, gameAccountTitle);
					} else {
						UCGameSdk.defaultSdk().login(loginCallbackListener);
					}
				} catch (UCCallbackListenerNullException e) {
					e.printStackTrace();
				}
			}
		});

	}

	// 充值
	private void ucSdkPay(String payInfo) {
		// payInfo holds five space-separated fields: amount, roleId, roleName, grade and
		// customInfo. For example, "6 1001 Hero 12 x" gives amount 6.0. The amount must parse as
		// an integer, and fewer than five fields throws ArrayIndexOutOfBoundsException.
		String[] strArray = payInfo.split(" ");
		float amount = Integer.parseInt(strArray[0]);
		String roleId = strArray[1];
		String roleName = strArray[2];
		String grade = strArray[3];
		String customInfo = strArray[4];
		PaymentInfo pInfo = new PaymentInfo();
		pInfo.setCustomInfo(customInfo);
		pInfo.setRoleId(roleId);
		pInfo.setRoleName(roleName);
		pInfo.setGrade(grade);
		pInfo.setAmount(amount);
		pInfo.setNotifyUrl(notifyUrl); // 支付结果回调通知地址
		// Order number made of "T798" followed by the current epoch milliseconds.
		pInfo.setTransactionNumCP("T798" + System.currentTimeMillis());
		try {
			UCGameSdk.defaultSdk().pay(pInfo, payResultListener);
		} catch (UCCallbackListenerNullException e) {
		}
	}

	// 登出
	private void ucSdkLogout() {
		UCGameSdk.defaultSdk().logout();// 调用登出
		U3DInterface.SendMessage(MessageType.ON_LOGOUT, null);
	}

	// 退出游戏
	private void ucSdkExit() {
		try {
			UCGameSdk.defaultSdk().exitSDK(this, new UCCallbackListener<String>() {
				@Override
				public void callback(int statuscode, String data) {
					// -702 destroys the floating button, finishes the activity, brings up the home
					// screen and kills the process; -10 only finishes the activity.
					switch (statuscode) {
					case -702:
						UCGameSdk.defaultSdk().destoryFloatButton(UCMainActivity.this);
						UCMainActivity.this.finish();
						Intent intent = new Intent(Intent.ACTION_MAIN);
						intent.addCategory(Intent.CATEGORY_HOME);
						intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						UCMainActivity.this.startActivity(intent);
						android.os.Process.killProcess(android.os.Process.myPid());
						break;
					case -10:
						UCMainActivity.this.finish();
						break;
					}
				}
			});
		} catch (UCCallbackListenerNullException e1) {
			e1.printStackTrace();
		} catch (UCMissActivityException e1) {
			e1.printStackTrace();
		}
	}

	// 创建悬浮小球
	private void ucSdkCreateFloatButton() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSdk.defaultSdk().createFloatButton(me);
			}
		});
	}

	// 显示悬浮小球
	private void ucSdkShowFloatButton() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Shows the button at fixed coordinates 100 and 50.
				UCGameSdk.defaultSdk().showFloatButton(me, 100, 50);
			}
		});
	}

	// 销毁悬浮小球
	private void ucSdkDestoryFloatButton() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				UCGameSdk.defaultSdk().destoryFloatButton(me);
			}
		});
	}

	/** 退出登录 */
	UCCallbackListener<String> logoutListener = new UCCallbackListener<String>() {
		@Override
		public void callback(int statuscode, String data) {
			// Registered in the init callback. Code 0 removes the floating button, restarts login
			// and sends ON_LOGOUT; -2 calls ucSdkLogout, which also sends ON_LOGOUT; -10 and -11
			// re-run initialization or login.
			String message = "游戏接收到用户退出通知。" + data + statuscode;
			Log.e("UCGameSdk", message);
			if (statuscode == -10) {
				ucSdkInit();
			}
			if (statuscode == -11) {
				ucSdkLogin();
			}
			if (0 == statuscode) {
				// 注销成功，销毁悬浮小球并重新登录
				ucSdkDestoryFloatButton();
				ucSdkLogin();
				Log.e("UCGameSdk", "注销成功");
				U3DInterface.SendMessage(MessageType.ON_LOGOUT, null);
			}
			if (statuscode == -2) {
				ucSdkLogout();
			}
		}
	};

	/** 生成会话ID */
	private String verifyGameUser(String userName, String passWord) {
		// Returns an empty string unless the name equals the password, in which case it returns a
		// fixed session id; only the game-account hook calls it.
		String sessionId = "";
		// 这里做个例子，账号与密码相同则登录成功
		if (userName.equals(passWord)) {
			sessionId = "0c3b8357-2b24-4b2f-97d9-c14ff687bd6d113550";
		}
		return sessionId;
	}

	/** 充值回调 */
	private UCCallbackListener<OrderInfo> payResultListener = new UCCallbackListener<OrderInfo>() {
		@Override
		public void callback(int statuscode, OrderInfo orderInfo) {
			// A success with a non-null order only prints the order fields to standard output;
			// nothing is forwarded to Unity here.
			if (0 == statuscode) { // 支付成功
				if (orderInfo != null) {
					String orderId = orderInfo.getOrderId(); // 交易订单号
					float orderAmount = orderInfo.getOrderAmount(); // 支付金额
					int payWay = orderInfo.getPayWay();
					String payWayName = orderInfo.getPayWayName(); // 支付方式名称
					System.out.print(orderId + "," + orderAmount + "," + payWay + "," + payWayName);
				}
			}
		}
	};

}
