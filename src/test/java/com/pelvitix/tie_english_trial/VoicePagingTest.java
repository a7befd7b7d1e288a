/*
 * Drives the detail screen's voice control through Robolectric's ShadowSpeechRecognizer. A fake
 * recognition service is registered first, then recognizer callbacks are fired by hand. The tests
 * check the mike image, the state text and the page number. They also check that every result or
 * error starts listening again and that a recognizer not ready in time is restarted. Finally, they
 * check that leaving the screen, or having no recognition, leaves no live recognizer.
 */
package com.pelvitix.tie_english_trial;

import static com.pelvitix.tie_english_trial.DetailActivityTest.drawable;
import static com.pelvitix.tie_english_trial.DetailActivityTest.open;
import static com.pelvitix.tie_english_trial.DetailActivityTest.shown;
import static com.pelvitix.tie_english_trial.DetailActivityTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;
import android.speech.RecognitionService;
import android.speech.SpeechRecognizer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VoicePagingTest {

	/** The device offers speech recognition: a service answers RecognitionService's interface. */
	private static void offerRecognition() {
		// A service with a filter for RecognitionService.SERVICE_INTERFACE is what makes the
		// package manager report recognition as available. Each Robolectric test starts with a
		// fresh package manager, so a test that skips this call offers no service.
		ComponentName service = new ComponentName("com.example.speech", "com.example.speech.Service");
		ShadowPackageManager packages = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		packages.addServiceIfNotPresent(service);
		packages.addIntentFilterForService(service, new IntentFilter(RecognitionService.SERVICE_INTERFACE));
	}

	private static ShadowSpeechRecognizer recognizer() {
		return shadowOf(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
	}

	/**
	 * Delivers the words as the recognizer's candidate list. It then checks that a new listening
	 * intent was issued, which means the screen starts listening again after every result.
	 */
	private static void say(String... words) {
		Intent before = recognizer().getLastRecognizerIntent();
		Bundle results = new Bundle();
		results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList(words)));
		recognizer().triggerOnResults(results);
		assertNotSame(before, recognizer().getLastRecognizerIntent());
	}

	private static void assertMike(DetailActivity activity, int image, String state) {
		assertTrue(shown(activity, R.id.mikeButton).sameAs(drawable(activity, image)));
		assertEquals(state, text(activity, R.id.state));
	}

	@Test
	public void spokenNextAndPreviousTurnThePage() {
		offerRecognition();
		DetailActivity activity = open("windsor");
		activity.findViewById(R.id.mikeButton).performClick();
		assertMike(activity, R.drawable.making_mike_on, "Processing...");
		recognizer().triggerOnReadyForSpeech(new Bundle());
		assertMike(activity, R.drawable.making_mike_ready, "Please say Next/Previous");
		recognizer().triggerOnEndOfSpeech();
		assertMike(activity, R.drawable.making_mike_process, "Processing...");

		// Both candidates reach the toast, each followed by a comma, and the page turns to 2.
		say("next page", "nick");
		assertEquals("2", text(activity, R.id.page));
		assertEquals("next page,nick,", ShadowToast.getTextOfLatestToast());
		say("go back");
		assertEquals("1", text(activity, R.id.page));
		assertEquals("previous", text(activity, R.id.state));
		// The candidate "the next" is not taken as next here, so page 1 stays shown.
		say("hello", "the next");
		assertEquals("1", text(activity, R.id.page));

		activity.findViewById(R.id.mikeButton).performClick();
		assertTrue(recognizer().isDestroyed());
		assertMike(activity, R.drawable.making_mike_off, "");
	}

	@Test
	public void errorsAndAnUnreadyRecognizerRestartListening() {
		offerRecognition();
		DetailActivity activity = open("windsor");
		activity.findViewById(R.id.mikeButton).performClick();
		Intent first = recognizer().getLastRecognizerIntent();
		// With no onReadyForSpeech, five seconds of main-looper time are enough for the screen to
		// issue a fresh listening intent.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		Intent second = recognizer().getLastRecognizerIntent();
		assertNotSame(first, second);

		recognizer().triggerOnReadyForSpeech(new Bundle());
		// Once the recognizer is ready, six seconds pass without a restart: the same intent is
		// still the last one.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
		assertSame(second, recognizer().getLastRecognizerIntent());

		for (int error : new int[] {SpeechRecognizer.ERROR_NO_MATCH, SpeechRecognizer.ERROR_NETWORK,
				SpeechRecognizer.ERROR_AUDIO}) {
			Intent before = recognizer().getLastRecognizerIntent();
			// Each of these errors makes the screen listen again with a new intent.
			recognizer().triggerOnError(error);
			assertNotSame(before, recognizer().getLastRecognizerIntent());
		}
	}

	@Test
	public void leavingTheScreenStopsListening() {
		offerRecognition();
		ActivityController<DetailActivity> controller = DetailActivityTest.openController("small");
		controller.get().findViewById(R.id.mikeButton).performClick();
		// Pausing and stopping the screen while the mike is still on destroys the recognizer.
		controller.pause().stop();
		assertTrue(recognizer().isDestroyed());
	}

	@Test
	public void withoutRecognitionTheMikeDoesNothing() {
		DetailActivity activity = open("small");
		activity.findViewById(R.id.mikeButton).performClick();
		// No service was registered in this test, so no recognizer is ever created and the mike
		// stays off with an empty state.
		assertNull(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
		assertMike(activity, R.drawable.making_mike_off, "");
	}
}
