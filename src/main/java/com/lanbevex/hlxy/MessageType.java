package com.lanbevex.hlxy;

/** Names of the Unity methods that receive the SDK's results. */
public class MessageType {
	/**
	 * These must match method names on the Unity listener object, or the message is dropped there.
	 */
	public static final String ON_LOGIN = "OnLogin";
	public static final String ON_LOGOUT = "OnLogout";
}
