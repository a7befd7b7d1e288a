/*
 * Keeps a SpeechRecognizer listening in a loop and passes each result list to the subclass through
 * onAnyResults. start creates the recognizer once, and restart sends a new request and arms a
 * 5-second watchdog. The state moves to INVOKE on each request and to READY when the recognizer
 * reports ready, and the watchdog restarts only a request still in INVOKE. Listening also restarts
 * after results and after no-match or speech-timeout errors. stop tears the recognizer down.
 */
package com.pelvitix.tie_english_trial;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.speech.RecognitionListener;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;

import java.util.ArrayList;

public abstract class ContinuousRecognizerListener implements RecognitionListener {

	protected Context context;
	protected boolean started;
	protected SpeechRecognizer recognizer;

	public ContinuousRecognizerListener(Context context) {
		this.context = context;
		started = false;

		// The no-argument Handler binds to the constructing thread's Looper, so this object must
		// be built on a thread that has one, and the watchdog runs there.
		handler = new Handler();
	}

	public void start() { 
		// Does nothing when already started or when the device has no recognition service.
		if (!started && SpeechRecognizer.isRecognitionAvailable(context)) {
			started = true;
			recognizer = SpeechRecognizer.createSpeechRecognizer(context);
			recognizer.setRecognitionListener(this);
			restart();
		}
	}

	/**
	 * INITIAL before start or after stop, INVOKE while waiting for readiness, READY once the
	 * recognizer reports it.
	 */
	static final int INITIAL = 0;
	static final int INVOKE  = 1;
	static final int READY   = 2;
	
	private int state = INITIAL;
	private Handler handler;
	
	protected void restart() {
		Intent intent = new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH);
		intent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL,
				RecognizerIntent.LANGUAGE_MODEL_FREE_FORM);
		intent.putExtra(RecognizerIntent.EXTRA_CALLING_PACKAGE, 
				context.getPackageName());
		state = INVOKE;
		// Restart if the recognizer has not become ready within 5 seconds. An earlier session's
		// watchdog is dropped first, so only the newest one can fire.
		handler.removeCallbacksAndMessages(null);
		handler.postDelayed(new Runnable() {
			public void run() {
				if (started) {
					if (state == INVOKE) {
						System.out.println("restart");
						recognizer.stopListening();
						recognizer.cancel();
						restart();
					}
				}
			}
		}, 5000);
		// A failure here is only printed, and the watchdog armed above retries after 5 seconds.
		try {
			recognizer.startListening(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void stop() {
		if (started) {
			started = false;
			recognizer.stopListening();
			recognizer.cancel();
			try {
				recognizer.destroy();
			} catch (Exception e) { }
			// A watchdog still pending does nothing now, because started is false.
			state = INITIAL;
		}
	}

	@Override
	final public void onEvent(int eventType, Bundle params) {		
	}

	@Override
	final public void onResults(Bundle results) {
		ArrayList<String> result = results.getStringArrayList(
				SpeechRecognizer.RESULTS_RECOGNITION);
		onAnyResults(result);
		// Restarting after every result is what keeps recognition continuous.
		restart();
	}
	
	public abstract void onAnyResults(ArrayList<String> result);

	@Override
	final public void onPartialResults(Bundle partialResults) {		
	}


	@Override
	public void onEndOfSpeech() {
	}

	@Override
	final public void onError(int error) {

		
		// Network and other errors don't restart; since started stays true, start won't resume
		// until stop is called.
		switch (error) {
		case SpeechRecognizer.ERROR_NETWORK:
			onAnyErrors("network");
			break;
		case SpeechRecognizer.ERROR_NO_MATCH:
		case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
			onAnyErrors("restart");
			recognizer.stopListening();
			recognizer.cancel();
			restart();
			break;
		default:
			onAnyErrors("unknown");
		}
	}
	
	/**
	 * Ignores errors by default; subclasses override it to receive "network", "restart" or
	 * "unknown".
	 */
	public void onAnyErrors(String errorText) {
	}

	@Override
	public void onBeginningOfSpeech() {
	}

	@Override
	public void onReadyForSpeech(Bundle params) {
		// Moving out of INVOKE stops the pending watchdog from restarting this session.
		state = READY;
	}

	@Override
	public void onRmsChanged(float rmsdB) {
	}
	
	@Override
	final public void onBufferReceived(byte[] buffer) {
	}

}
