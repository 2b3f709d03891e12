package com.lanbevex.hlxy;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.unity3d.player.UnityPlayerActivity;

/**
 * Base activity of the channel activities: it receives the calls Unity makes (login, payment,
 * role data, exit) and keeps the current role's data for the subclass.
 */
public class CommonActivityWithJPush extends UnityPlayerActivity {

	protected String roleId;
	protected String roleName;
	protected String roleLevel;
	protected String zoneId;
	protected String zoneName;
	protected String roleCTime;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public void Login() {
		Print("Login");
	}

	public void Pay(String payInfo) {
		Print("Pay " + payInfo);
	}

	/** playerInfo: roleId roleName roleLevel zoneId zoneName roleCTime, space-separated. */
	public void UpdatePlayerInfo(String playerInfo) {
		Print("UpdatePlayerInfo " + playerInfo);
		// Needs at least six space-separated fields, or indexing throws. No field may contain a
		// space, and doubled spaces yield empty fields.
		String[] info = playerInfo.split(" ");
		roleId = info[0];
		roleName = info[1];
		roleLevel = info[2];
		zoneId = info[3];
		zoneName = info[4];
		roleCTime = info[5];
	}

	public void UpdateLevel(int level) {
		Print("UpdateLevel " + level);
		// Only the level changes; the other role fields keep the last UpdatePlayerInfo values, or
		// null before any.
		roleLevel = String.valueOf(level);
	}

	public void Exit() {
		Print("Exit");
		finish();
	}

	public void Print(String message) {
		Log.i("Print", message);
	}

	public static String getManifestMeta(Context context, String name) {
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData.getString(name);
		} catch (PackageManager.NameNotFoundException e) {
			// Null only when the package itself is not found; a name absent from the meta-data
			// also gives null, from Bundle.getString.
			return null;
		}
	}
}
