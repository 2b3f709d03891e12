package com.lanbevex.hlxy;

import com.unity3d.player.UnityPlayer;

/** Sends results to the game object in the Unity scene that listens for the SDK. */
public class U3DInterface {
	public static final String LISTENER = "SDKListener";

	public static void SendMessage(String type, String message) {
		// A null message goes to Unity as an empty string, as in OnLogout().
		UnityPlayer.UnitySendMessage(LISTENER, type, message == null ? "" : message);
	}
}
