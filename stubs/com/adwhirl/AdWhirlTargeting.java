// Stand-in for the AdWhirl ad SDK's targeting settings (not the real SDK): it keeps them and
// sends them nowhere.
package com.adwhirl;

public class AdWhirlTargeting {

	private static int age;
	private static String keywords;
	private static boolean testMode;

	public static void setAge(int value) {
		age = value;
	}

	public static void setKeywords(String value) {
		keywords = value;
	}

	public static void setTestMode(boolean value) {
		testMode = value;
	}
}
