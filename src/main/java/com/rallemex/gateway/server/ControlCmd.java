/*
 * Command names for ControlMsg.cmd; ControlClient does not pass AD_HEART on to its listener.
 */
package com.rallemex.gateway.server;

public class ControlCmd {
	   public static final String AD_HEART = "adHeart";
	   public static final String AD_REDUCE_VOLUME = "adReduceVolume";
	   public static final String AD_ADD_VOLUME = "adAddVolume";
	   public static final String AD_CONFIG_SET = "adConfigSet";
}
