/*
 * Opens the info screen on a 640 dp wide mdpi display and checks its four texts and their
 * width-scaled size. It then checks that the two link buttons open web pages through ACTION_VIEW
 * and that the home button starts the list screen.
 */
package com.pelvitix.tie_english_trial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class InfoActivityTest {

	@Test
	@Config(qualifiers = "w640dp-h800dp-mdpi")
	public void showsItsTextsSizedByWidthAndStartsWhatItsButtonsName() {
		// At mdpi one dp is one pixel, so the Config above gives a 640 px wide screen for the size
		// check.
		InfoActivity activity = Robolectric.setupActivity(InfoActivity.class);
		// Each pair is a view id and the string resource that view must show.
		int[][] texts = {{R.id.info_text, R.string.info}, {R.id.info_home, R.string.info_home},
				{R.id.info_mirror, R.string.info_mirror}, {R.id.info_mike, R.string.info_mike}};
		for (int[] t : texts) {
			TextView view = (TextView) activity.findViewById(t[0]);
			assertEquals(activity.getString(t[1]), view.getText().toString());
			// 640 px wide over the 320 px line drawable: twice the base size of 20.
			assertEquals(40f, view.getTextSize(), 0.01f);
		}

		activity.findViewById(R.id.infopay).performClick();
		// Each getNextStartedActivity call pops one intent, so each button's intent is checked in
		// click order.
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.pelvitix.tie_english",
				store.getDataString());

		activity.findViewById(R.id.infoapp).performClick();
		Intent vendor = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, vendor.getAction());
		assertEquals("http://vendor.example/product/mobileapps/", vendor.getDataString());

		activity.findViewById(R.id.homeButton).performClick();
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
