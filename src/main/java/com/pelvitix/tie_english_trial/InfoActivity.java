/*
 * Shows a help screen whose label sizes follow the screen width, with two buttons that open web
 * pages through ACTION_VIEW intents and one that starts MainActivity.
 */
package com.pelvitix.tie_english_trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

public class InfoActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// レイアウト
		setContentView(R.layout.activity_info);
		TextView textInfo = (TextView) findViewById(R.id.info_text);
		// Each label is sized by the same width-based formula as the detail screen, so text keeps
		// its proportion to the line drawable.
		setTextSize(textInfo);

		TextView textHome = (TextView) findViewById(R.id.info_home);
		setTextSize(textHome);

		TextView textMirror = (TextView) findViewById(R.id.info_mirror);
		setTextSize(textMirror);

		TextView textMike = (TextView) findViewById(R.id.info_mike);
		setTextSize(textMike);

		// infopay ボタン
		ImageView btnInfoPay = (ImageView) findViewById(R.id.infopay);
		btnInfoPay.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri
						.parse("https://play.google.com/store/apps/details?id=com.pelvitix.tie_english");
				// ACTION_VIEW on a web URI lets the system choose which installed app opens it.
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
			}
		});

		// infoapp ボタン
		ImageView btnInfoApp = (ImageView) findViewById(R.id.infoapp);
		btnInfoApp.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Uri uri = Uri.parse("http://vendor.example/product/mobileapps/");
				Intent i = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(i);
			}
		});

		// Home ボタン
		ImageView btnHome = (ImageView) findViewById(R.id.homeButton);
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// MainActivity is named by package and class, so no intent resolution is needed.
				Intent intent = new Intent();
				intent.setClassName("com.pelvitix.tie_english_trial",
						"com.pelvitix.tie_english_trial.MainActivity");
				startActivity(intent);
			}
		});

	}

	/**
	 * Base size TEXT_VIEW_SIZE times screen width over the line drawable's width, the same formula
	 * as DetailActivity.setTextSize.
	 */
	private void setTextSize(TextView text) {
		Bitmap _bm = BitmapFactory.decodeResource(getResources(), R.drawable.line);
		int _w = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		float scale = (float)_w / (float)_bm.getWidth();
		text.setTextSize(MainActivity.TEXT_VIEW_SIZE*scale);
	}
}
