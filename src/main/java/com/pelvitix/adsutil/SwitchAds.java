/*
 * Puts a rotating AdWhirl ad layout and an Adlantis ad view into an activity. initSetting must run
 * first, because the constructors read the SDK key and publisher ID it stores. The static
 * factories either create a new layout or look up an existing one by view ID, keep the new
 * instance in a static field and return its layout. performEventAdlantis swaps the layout's
 * content for the Adlantis view.
 */
package com.pelvitix.adsutil;

import android.app.Activity;

import com.adwhirl.AdWhirlLayout;
import com.adwhirl.AdWhirlManager;
import com.adwhirl.AdWhirlTargeting;

import jp.adlantis.android.AdlantisView;

public class SwitchAds 
	implements 
		AdWhirlLayout.AdWhirlInterface
{

	public void adWhirlGeneric() {
	}

	private AdlantisView adlantisAd;
	private AdWhirlLayout adWhirlLayout;
	
	private static int  diWidth = 320;
	private static int  diHeight = 52;

	private static String SDK_Key;
	private static String ADLANTIS_Id;
	
	/**
	 * Holds only the latest instance built by a static factory; each factory call replaces it.
	 */
	private static SwitchAds self;

	private static boolean testmode = false;
	
	
	public SwitchAds(Activity activity, int adWhirlID) {
		// If no view has this ID the lookup gives null, and init then fails on it.
		adWhirlLayout = (AdWhirlLayout) activity.findViewById(adWhirlID);
		init(activity);
	}
	
	public SwitchAds(Activity activity) {
		// SDK_Key is still null here unless initSetting ran before.
		adWhirlLayout = new AdWhirlLayout(activity, SDK_Key);
		init(activity);
	}
	
	private void init(Activity activity) {
		// Converts the density-independent caps to pixels: at density 1.5 the layout is capped at
		// 480 by 78.
		float factor = activity.getResources().getDisplayMetrics().density;
		adWhirlLayout.setAdWhirlInterface(this);
				
		adWhirlLayout.setMaxHeight((int) (diHeight * factor));
		adWhirlLayout.setMaxWidth((int) (diWidth * factor));
				
				
		adlantisAd = new AdlantisView(activity);
		adlantisAd.setPublisherID(ADLANTIS_Id);
	}
	
	public static void initSetting(String sdkKey, String adlantisID) {
		// 5 × 60 × 1000 = 300000 ms, so the AdWhirl configuration expires after five minutes.
		AdWhirlManager.setConfigExpireTimeout(5L * 60L * 1000L);
		SDK_Key = sdkKey;
		ADLANTIS_Id = adlantisID;
	}
	
	public static void setTargetParam(int age, String keywords, boolean testmode) {
		AdWhirlTargeting.setAge(age);
		AdWhirlTargeting.setKeywords(keywords);
		AdWhirlTargeting.setTestMode(testmode);
		SwitchAds.testmode = testmode;
	}
	
	public static AdWhirlLayout getAdWhirlLayout (Activity activity) {
		self = new SwitchAds(activity);
		return self.adWhirlLayout;
	}
	
	public static AdWhirlLayout setAdWhirlLayout(Activity activity, int adWhirlID) {
		self = new SwitchAds(activity, adWhirlID);
		return self.adWhirlLayout;
	}
	
	public void performEventAdlantis() {
		// Resets rollover, shows only the Adlantis view, then schedules the next rotation.
		adWhirlLayout.adWhirlManager.resetRollover();
		adWhirlLayout.removeAllViews();
		adWhirlLayout.addView(adlantisAd);
		adWhirlLayout.rotateThreadedDelayed();
	}

}
