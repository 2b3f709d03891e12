/*
 * Static SDK settings that UCMainActivity reads when it builds its init parameters and logs.
 */
package com.lanbevex.hlxy.uc;

public class UCSdkConfig {

	/** 正式时，debugMode为false */
	public static boolean debugMode = false;
	/** 游戏id */
	public static int gameId = 725904;
	/** cpId请填写0 */
	public static int cpId = 0;
	/** serverId请填写0 */
	public static int serverId = 0;
}
