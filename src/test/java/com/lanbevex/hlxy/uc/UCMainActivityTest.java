/*
 * Drives UCMainActivity under Robolectric the way Unity does, and checks what it does through the
 * SDK stub's log lines (tag UCGameSdk), the Unity player stub's log lines (tag Unity), and
 * Robolectric's shadows of dialogs, started intents and standard output. The SDK stub is a single
 * static instance shared by all tests, so a test that sets its paid flag must clear it again, as
 * payPrintsTheOrderOnlyWhenPaid does in finally.
 */
package com.lanbevex.hlxy.uc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;

import cn.uc.gamesdk.UCGameSdk;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class UCMainActivityTest {

	/**
	 * setup() takes the activity through create, start, resume and visible, so whatever the
	 * activity does on start has already run.
	 */
	private static UCMainActivity launch() {
		return Robolectric.buildActivity(UCMainActivity.class).setup().get();
	}

	/**
	 * Returns the messages logged under the tag, in the order they were logged.
	 */
	private static List<String> logs(String tag) {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * 31 is the length of the prefix "submitExtendData loginGameRole " (16 + 1 + 13 + 1), so the
	 * rest of the line is the JSON the stub logged.
	 */
	private static List<JSONObject> submitted() throws Exception {
		List<JSONObject> data = new ArrayList<>();
		for (String message : logs("UCGameSdk")) {
			if (message.startsWith("submitExtendData loginGameRole ")) {
				data.add(new JSONObject(message.substring(31)));
			}
		}
		return data;
	}

	/**
	 * By the end of setup() a progress dialog must have been created and already dismissed, and
	 * the logout listener registered.
	 */
	@Test
	public void startInitialisesTheSdk() {
		launch();
		Dialog progress = ShadowDialog.getLatestDialog();
		assertTrue(progress instanceof ProgressDialog);
		assertFalse(progress.isShowing());
		assertTrue(logs("UCGameSdk").contains("setLogoutNotifyListener"));
	}

	@Test
	public void startWithoutNetworkAsksForSettings() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// The real network is saved first so it can be restored later; with no active network,
		// APNUtil.isNetworkAvailable returns false.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		UCMainActivity activity = launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("网络未连接,请设置网络", shadowOf(dialog).getMessage().toString());
		// While offline, the SDK must not have been called at all.
		assertTrue(logs("UCGameSdk").isEmpty());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Lets the work posted by the button click run before the test looks for the started
		// intent.
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(activity).getNextStartedActivity();
		assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
		shadowOf(connectivity).setActiveNetworkInfo(network);
		// Even a cancelled result from the settings screen must lead, now that the network is
		// back, to registering the logout listener.
		shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(logs("UCGameSdk").contains("setLogoutNotifyListener"));
	}

	@Test
	public void loginSendsTheSidToUnity() {
		launch().Login();
		// The stub makes a random sid on each login, so the expected message is built from
		// getSid().
		assertEquals(List.of("SDKListener.OnLogin(r=uc&sid=" + UCGameSdk.defaultSdk().getSid() + ")"), logs("Unity"));
		List<String> sdk = logs("UCGameSdk");
		assertTrue(sdk.contains("createFloatButton"));
		assertTrue(sdk.contains("showFloatButton 100.0,50.0"));
	}

	@Test
	public void roleDataIsSubmitted() throws Exception {
		UCMainActivity activity = launch();
		activity.UpdatePlayerInfo("1001 Hero 12 3 S3 1700000000");
		activity.UpdateLevel(13);
		activity.UpdatePlayerInfo("1001 Hero 12 x S3 1700000000");
		activity.UpdateLevel(14);
		List<JSONObject> data = submitted();
		assertEquals(2, data.size());
		assertEquals("{\"roleId\":\"1001\",\"roleName\":\"Hero\",\"roleLevel\":\"12\",\"zoneId\":3,"
				+ "\"zoneName\":\"S3\",\"roleCTime\":\"1700000000\"}", data.get(0).toString());
		// This changes the first object in place. It expects the second submission to match it
		// except for roleLevel, which is the number 13 and no longer the string "12". The string
		// comparison relies on Android's JSONObject keeping its keys in insertion order.
		assertEquals(data.get(0).put("roleLevel", 13).toString(), data.get(1).toString());
	}

	@Test
	public void payPrintsTheOrderOnlyWhenPaid() {
		UCMainActivity activity = launch();
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Captures standard output so the test can tell whether the activity printed the order.
		System.setOut(new PrintStream(printed, true));
		try {
			activity.Pay("60 1001 Hero 12 abc");
			assertEquals("", printed.toString());
			UCGameSdk.defaultSdk().setPaid(true);
			activity.Pay("60 1001 Hero 12 abc");
		} finally {
			UCGameSdk.defaultSdk().setPaid(false);
			System.setOut(out);
		}
		// Both calls are logged, and the first "pay" line is the unpaid call. Its fields come from
		// "60 1001 Hero 12 abc": amount 60.0, roleId 1001, roleName Hero, grade 12, customInfo
		// abc.
		String pay = logs("UCGameSdk").stream().filter(m -> m.startsWith("pay ")).findFirst().get();
		assertTrue(pay, pay.matches("pay amount=60.0 roleId=1001 roleName=Hero grade=12 customInfo=abc "
				+ "notifyUrl=http://203.0.113.10/hhsy/api/pay_callback.php\\?r=uc transactionNumCP=T798\\d{13}"));
		// The printed line is order id, amount, pay way and pay way name. The last two are the
		// fixed values the OrderInfo stub returns.
		assertTrue(printed.toString(), printed.toString().matches("T798\\d{13},60.0,0,stand-in"));
	}

	@Test
	public void exitFinishesAndGoesHome() {
		UCMainActivity activity = launch();
		activity.Exit();
		assertTrue(activity.isFinishing());
		Intent home = shadowOf(activity).getNextStartedActivity();
		assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
	}

	@Test
	public void logoutNoticeLogsInAgain() {
		launch().Login();
		String firstSid = UCGameSdk.defaultSdk().getSid();
		UCGameSdk.defaultSdk().logout();
		assertTrue(logs("UCGameSdk").contains("destoryFloatButton"));
		List<String> unity = logs("Unity");
		assertEquals(3, unity.size());
		assertTrue(unity.contains("SDKListener.OnLogout()"));
		// Index 0 is the first login and index 1 the new one, so the new login reaches Unity
		// before OnLogout.
		assertEquals("SDKListener.OnLogin(r=uc&sid=" + UCGameSdk.defaultSdk().getSid() + ")", unity.get(1));
		assertFalse(firstSid.equals(UCGameSdk.defaultSdk().getSid()));
	}
}
