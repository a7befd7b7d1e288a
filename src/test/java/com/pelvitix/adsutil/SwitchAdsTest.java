/*
 * Starts the main screen under Robolectric, fires the Adlantis event of a SwitchAds bound to that
 * screen's ads panel by id, and checks that the panel ends up holding exactly one child, an
 * AdlantisView.
 */
package com.pelvitix.adsutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.pelvitix.tie_english_trial.MainActivity;
import com.pelvitix.tie_english_trial.R;

import jp.adlantis.android.AdlantisView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SwitchAdsTest {

	@Test
	public void adlantisEventShowsItsViewInTheScreensPanel() {
		MainActivity activity = Robolectric.setupActivity(MainActivity.class);
		ViewGroup panel = (ViewGroup) activity.findViewById(R.id.ads_panel);
		new SwitchAds(activity, R.id.ads_panel).performEventAdlantis();
		assertEquals(1, panel.getChildCount());
		assertTrue(panel.getChildAt(0) instanceof AdlantisView);
	}
}
