/*
 * Checks that the list screen shows five knots in a fixed order. The first three open the detail
 * screen with their tieKind, while the last two show a key and open the info screen. It also
 * checks that the info button opens the info screen.
 */
package com.pelvitix.tie_english_trial;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private final MainActivity activity = Robolectric.setupActivity(MainActivity.class);

	@Test
	public void listShowsTheCsvRowsInSortOrderAndLocksTheTrialRows() {
		ListView list = activity.getListView();
		String[] names = {"Four-in-hand", "Small knot", "Windsor", "Kelvin", "Pratt"};
		// A null key marks a locked row: its key button shows, and its click carries no tieKind
		// extra, so getStringExtra gives null.
		String[] keys = {"fourinhand", "small", "windsor", null, null};
		assertEquals(names.length, list.getAdapter().getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((ItemBean) list.getAdapter().getItem(i)).getTieName());
			// getChildAt counts laid-out rows, so index i is row i only while all five rows fit on
			// screen from the top.
			View row = list.getChildAt(i);
			assertEquals(keys[i] == null ? View.VISIBLE : View.INVISIBLE,
					row.findViewById(R.id.keyButton).getVisibility());
			row.performClick();
			Intent started = shadowOf(activity).getNextStartedActivity();
			assertEquals(keys[i] == null ? InfoActivity.class.getName() : DetailActivity.class.getName(),
					started.getComponent().getClassName());
			assertEquals(keys[i], started.getStringExtra("tieKind"));
		}
		assertEquals("Slim and easy.",
				((TextView) list.getChildAt(0).findViewById(R.id.textsummary)).getText().toString());
	}

	@Test
	public void infoButtonOpensTheInfoScreen() {
		activity.findViewById(R.id.infoButton).performClick();
		assertEquals(InfoActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
