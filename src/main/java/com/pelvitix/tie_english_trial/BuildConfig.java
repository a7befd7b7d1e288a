package com.pelvitix.tie_english_trial;

public final class BuildConfig {
	public final static boolean DEBUG = true;
}
