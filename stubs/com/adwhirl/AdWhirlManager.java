// Stand-in for the AdWhirl ad SDK's manager (not the real SDK): it fetches no configuration.
package com.adwhirl;

public class AdWhirlManager {

	public static void setConfigExpireTimeout(long timeout) {
	}

	public void resetRollover() {
	}
}
