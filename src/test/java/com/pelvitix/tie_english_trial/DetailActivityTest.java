/*
 * Opens the four-in-hand detail screen the way the list does and checks its six pages. Buttons and
 * fast horizontal flings turn the pages, and the back and next buttons hide at the ends. Mirror
 * mode flips the image and survives page turns, and the home and info buttons start their screens.
 * The static helpers are shared with VoicePagingTest. Native graphics mode gives the bitmaps real
 * pixels, so sameAs and getPixel have something to compare.
 */
package com.pelvitix.tie_english_trial;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DetailActivityTest {

	/** Opens the detail screen as an unlocked row of the list does. */
	static DetailActivity open(String tieKind) {
		return openController(tieKind).get();
	}

	/**
	 * Clicks each laid-out row of a fresh list screen and pops the intent that row starts. Locked
	 * rows start the info screen with no tieKind extra, so equals fails and they are passed over.
	 * The matching intent builds a DetailActivity that is already created, started and resumed.
	 * The controller is returned so callers can drive its lifecycle further. If no row matches, it
	 * throws AssertionError.
	 */
	static ActivityController<DetailActivity> openController(String tieKind) {
		MainActivity list = Robolectric.setupActivity(MainActivity.class);
		for (int i = 0; i < list.getListView().getChildCount(); i++) {
			list.getListView().getChildAt(i).performClick();
			Intent intent = shadowOf(list).getNextStartedActivity();
			if (tieKind.equals(intent.getStringExtra("tieKind"))) {
				return Robolectric.buildActivity(DetailActivity.class, intent).setup();
			}
		}
		throw new AssertionError("no row opens " + tieKind);
	}

	static String text(DetailActivity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Assumes the ImageView holds a BitmapDrawable; any other drawable fails the cast with
	 * ClassCastException.
	 */
	static Bitmap shown(DetailActivity activity, int id) {
		return ((BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable()).getBitmap();
	}

	static Bitmap drawable(DetailActivity activity, int id) {
		return BitmapFactory.decodeResource(activity.getResources(), id);
	}

	/**
	 * JUnit makes a new instance for each test, so every test starts on page 1 of a freshly opened
	 * screen.
	 */
	private final DetailActivity activity = open("fourinhand");

	private void assertPage(int page, int image, String text) {
		// The three counter views are joined with spaces, so page 3 must read "3 / 6": the paging
		// view holds the slash and pageall holds the total.
		assertEquals(page + " / 6", text(activity, R.id.page) + " " + text(activity, R.id.paging) + " "
				+ text(activity, R.id.pageall));
		assertEquals(text, text(activity, R.id.textView1));
		assertTrue(shown(activity, R.id.image).sameAs(drawable(activity, image)));
		assertEquals(page == 1 ? View.INVISIBLE : View.VISIBLE,
				activity.findViewById(R.id.backButton).getVisibility());
		assertEquals(page == 6 ? View.INVISIBLE : View.VISIBLE,
				activity.findViewById(R.id.nextButton).getVisibility());
	}

	@Test
	public void buttonsStepThroughThePages() {
		assertEquals("Four-in-hand", activity.getTitle().toString());
		assertPage(1, R.drawable.content_fourinhand_image_00,
				"Drape the tie around your neck with the wide end on your right, hanging lower.");
		// Five clicks move from page 1 to page 6; the image resources count from 00, so page n
		// shows image n-1.
		for (int i = 0; i < 5; i++) {
			activity.findViewById(R.id.nextButton).performClick();
		}
		assertPage(6, R.drawable.content_fourinhand_image_05,
				"Slide it down through the front loop and tighten the knot.");
		activity.findViewById(R.id.backButton).performClick();
		assertPage(5, R.drawable.content_fourinhand_image_04,
				"Pull the wide end up through the neck loop from below.");
	}

	private void swipe(float fromX, float fromY, float toX, float toY, long millis) {
		long t = SystemClock.uptimeMillis();
		// All three events share the down time t, and the move sits halfway in both place and
		// time. The up at t + millis sets the speed: for example, 200 px over 40 ms is 5000 px/s.
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + millis / 2, MotionEvent.ACTION_MOVE,
				(fromX + toX) / 2, (fromY + toY) / 2, 0));
		activity.dispatchTouchEvent(MotionEvent.obtain(t, t + millis, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	@Test
	public void fastHorizontalFlingsPageSlowOrVerticalOnesDoNot() {
		swipe(250, 200, 50, 200, 40);
		assertEquals("2", text(activity, R.id.page));
		swipe(250, 200, 50, 180, 40);
		assertEquals("3", text(activity, R.id.page));
		swipe(50, 200, 250, 200, 40);
		assertEquals("2", text(activity, R.id.page));
		// Only 60 px over 400 ms, about 150 px/s, so the page does not turn; the swipe after it is
		// mostly vertical, 20 px across and 300 down.
		swipe(250, 200, 190, 200, 400);
		assertEquals("2", text(activity, R.id.page));
		swipe(150, 100, 130, 400, 40);
		assertEquals("2", text(activity, R.id.page));
	}

	@Test
	public void mirrorShowsThePageMirroredAndKeepsTheMode() {
		Bitmap regular = shown(activity, R.id.image);
		int w = regular.getWidth();
		activity.findViewById(R.id.mirrorButton).performClick();
		Bitmap mirrored = shown(activity, R.id.image);
		// Mirroring maps column x to w - 1 - x, so the pixels at x = 20 and x = w - 21 trade
		// places.
		assertEquals(regular.getPixel(20, 80), mirrored.getPixel(w - 1 - 20, 80));
		assertEquals(regular.getPixel(w - 1 - 20, 80), mirrored.getPixel(20, 80));
		// Without this check, the swap checks above would also pass on an image that was not
		// mirrored.
		assertTrue(regular.getPixel(20, 80) != regular.getPixel(w - 1 - 20, 80));
		assertTrue(shown(activity, R.id.mirrorButton).sameAs(drawable(activity, R.drawable.making_mirror_on)));

		activity.findViewById(R.id.nextButton).performClick();
		Bitmap next = drawable(activity, R.drawable.content_fourinhand_image_01);
		assertEquals(next.getPixel(20, 80), shown(activity, R.id.image).getPixel(w - 1 - 20, 80));

		activity.findViewById(R.id.mirrorButton).performClick();
		assertTrue(shown(activity, R.id.image).sameAs(next));
		assertTrue(shown(activity, R.id.mirrorButton).sameAs(drawable(activity, R.drawable.making_mirror_off)));
	}

	@Test
	public void homeAndInfoButtonsOpenTheirScreens() {
		activity.findViewById(R.id.homeButton).performClick();
		// getNextStartedActivity pops the queue, so the info check below sees only the info
		// intent.
		assertEquals(MainActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.infoButton).performClick();
		assertEquals(InfoActivity.class.getName(),
				shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
