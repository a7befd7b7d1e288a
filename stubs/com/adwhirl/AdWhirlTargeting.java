// Stand-in for the AdWhirl ad SDK's targeting settings (not the real SDK): it sends them nowhere.
package com.adwhirl;

public class AdWhirlTargeting {

	public static void setAge(int age) {
	}

	public static void setKeywords(String keywords) {
	}

	public static void setTestMode(boolean testMode) {
	}
}
