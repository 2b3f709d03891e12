package com.lanbevex.hlxy.uc;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Unity's part: launches UCMainActivity on Robolectric and calls it as the game does, printing
 * the log lines. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {

	@Test
	public void play() {
		// Sends every Log call to the console, so the run shows the SDK and Unity lines.
		ShadowLog.stream = System.out;
		UCMainActivity activity = Robolectric.buildActivity(UCMainActivity.class).setup().get();
		activity.Login();
		activity.UpdatePlayerInfo("1001 Hero 12 3 S3 1700000000");
		activity.UpdateLevel(13);
		activity.Pay("60 1001 Hero 12 abc");
		activity.Exit();
		// Runs the tasks posted to the main looper before finishing is checked.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("finishing: " + activity.isFinishing());
	}
}
