/*
 * Shows one entry from the CSV asset as a series of pages, each an image with a caption, and lets
 * the user page through them by buttons, horizontal flings or spoken words. onCreate loads the row
 * named by the "tieKind" extra through getContentsDetail, which fills the parallel image-name and
 * caption arrays, then draws page one and wires the buttons. next() and back() are the only code
 * that moves the shared index. They redraw the page number, caption and image, mirror the image
 * while mode is MODE_MIRROR, and hide the next or back button at either end. The speech listener
 * built in startSpeechRecognizer is started and stopped by the mike button and stopped in onStop,
 * and its results are prefix-matched against two keyword lists to call next() or back().
 */
package com.pelvitix.tie_english_trial;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import au.com.bytecode.opencsv.CSVReader;

import com.pelvitix.adsutil.SwitchAds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class DetailActivity extends Activity {

	// mode
	static String MODE_REGULAR = "regular";
	static String MODE_MIRROR  = "mirror";

	// MIKE
	static String MIKE_OFF = "off";
	static String MIKE_ON  = "on";

	// bitmap
	static String BUTTON_MIRROR_OFF = "making_mirror_off";
	static String BUTTON_MIRROR_ON  = "making_mirror_on";

	static String BUTTON_MIKE_OFF    = "making_mike_off";
	static String BUTTON_MIKE_ON     = "making_mike_on";
	static String BUTTON_MIKE_READY  = "making_mike_ready";
	static String BUTTON_MIKE_REC    = "making_mike_rec";
	static String BUTTON_MIKE_PROCESS= "making_mike_process";

	// ジェスチャー
	private GestureDetector mGestureDetector;

	// 画面切り替え
	private ViewFlipper viewFlipper;

	// 内部用
	private int index = 0; // カウント用
	/**
	 * Value of the "tieKind" extra, matched against the first CSV column to pick the row to show.
	 */
	private String key = ""; // キーカウ用
	/**
	 * Holds MODE_REGULAR or MODE_MIRROR; next(), back() and the mirror button read it to decide
	 * whether the page image is drawn flipped.
	 */
	private String mode = ""; // モード
	/**
	 * Set to MIKE_ON after the mike button starts the listener; the button and onStop set it back
	 * to MIKE_OFF.
	 */
	private String mike = ""; // マイク
	private String tiename = ""; // TIE名
	private ItemBean bean = new ItemBean(); // TIE情報

	/**
	 * Drawable names, one per page; indexed by index together with tieStr, and its length is the
	 * page total.
	 */
	private String[] tieImg;
	/**
	 * Caption per page, in the same order and of the same length as tieImg as built by
	 * getContentsDetail.
	 */
	private String[] tieStr;

	private TextView state;
	private ContinuousRecognizerListener recognizerListener;

	// keyword
	//ここに認識単語を並べて、音声で次/前へ進む時の反応を変更するよ
	private String[] keywordList_next = {"進",
			"すす", "裾野", "すその","スサノオ", "そその",
			"右",
			"みぎ",
			"次", "つぎ",
			"月", "つき",
			"すげ", "ツゲ",
			"告", "つぐ",
			"すげ", "すげえ",
			"無碍", "むげえ", "スゲ",
			"次へ",
			"三重",
			"すげー", "つげ",
			"君江", "杉江",
			"柘植",
			"ツギエ",
			"次男",
			"次雄","次夫",
			"つぎお",
			"めくる", "捲る",
			"meguru",
			"めぐる","メク",
			"はい", "sai", "さい", "ネク",
			"next", "nict", "nothing",
			"message","naked","mix","nick","sex","sexy","nice","nope","note","MS",
			"yes","text",
			"Thanks","that","set","That","make","let's","Let's",
			"go forward",
			"forward",
			"Ford",
			"full force","gold worth",
			"lip","lick","flip","Philip"
	};

	/**
	 * Checked only when no entry of keywordList_next matched; a result starting with any of these
	 * entries calls back().
	 */
	private String[] keywordList_previous = {"戻", "もど",
			"左", "ひだり",
			"前", "まえ",
			"後ろ", "うしろ",
			"バック", "バッグ", "パック",
			"previous", "Sirius", "serious", "city","City","radious","radius", "reno", "Vegas", "vegas",
			"review", "cities","Citi",
			"video", "I send", "send it",
			"serial","cereal",
			"see you","cesium", "TV", "figure","Sirius","Sears", "penis", "Caesars",
			"free", "CVS","senior",
			"please your",
			"tibia","stevia","trivia",
			"Premium",
			"send him",
			"singer",
			"Caribbean", "do you have","radio", "fifty", "50","Privia",
			"prettiest",
			"2 years","2 beers","2 bears",
			"junior","Junior","true","tear",
			"go back","or a box","o clock","or Bo","or Ba","ok Bo","ok Ba","for a b","for a B","ore B","back",
			"rock","Iraq","or walk","4 Ro","for Ro",
			"suck","f***","sux","buck","fuk"};

	// ジェスチャー用
	private final GestureDetector.SimpleOnGestureListener mOnGestureListener = new GestureDetector.SimpleOnGestureListener() {
		@Override
		public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
				float velocityY) {
			boolean isScrolled = false;
			// A fling counts only when it is mostly horizontal and faster than 300 pixels per
			// second. For example, velocityX -800 and velocityY 200 qualifies, but velocityX 250
			// is ignored and returns false.
			if (Math.abs(velocityX) > Math.abs(velocityY)
					&& Math.abs(velocityX) > 300) {
				// 大体水平と思われるとき
					if (e1.getX() < e2.getX()) {
						// 戻る
						back();
						viewFlipper.showPrevious(); // 前画面へ
					} else {
						// 次
						next();
						viewFlipper.showNext(); // 次画面へ
					}
				isScrolled = true;
			}
			return isScrolled;
		}
	};

	/**
	 * （非 Javadoc）
	 *
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// レイアウト
		setContentView(R.layout.activity_detail);

		// 内部変数
		mode = MODE_REGULAR;
		mike = MIKE_OFF;

		Intent intent = getIntent();

		key = intent.getStringExtra("tieKind");

		// 認識結果表示機
		state = (TextView)findViewById(R.id.state);

		// ジェスチャ関連
		mGestureDetector = new GestureDetector(this, mOnGestureListener);
		viewFlipper = (ViewFlipper) findViewById(R.id.flipper); // フリッパー

		// Even on a read error a bean is returned, filled as far as reading got.
		bean = getContentsDetail(MainActivity.CSV_FILE_NAME, key);
		if (bean == null) {
			Toast.makeText(this,"読み込み失敗 [001]",Toast.LENGTH_SHORT).show();
		}

		tiename = bean.getTieName();

		// 左上部を変更
		setTitle(tiename);

		// tieImg ends up as the bean's own array; its length is shown as the page total in
		// pageall.
		tieImg = new String[bean.getContentsImgSize()];
		tieImg =  bean.getContentsImg();

		tieStr = new String[bean.getContentsStrSize()];
		tieStr = bean.getContentsStr();

		// Only builds the listener; listening starts when the mike button is pressed.
		startSpeechRecognizer();
		/* --- レイアウト設定 --- */
		// 名前
		ImageView nameImage = (ImageView) findViewById(R.id.nameimage);
		nameImage.setImageBitmap(bean.getName());

		// 左右画像
		// リソースID取得
		ImageView image = (ImageView) findViewById(R.id.image);
		// getIdentifier maps the stored drawable name to a resource ID in this package; index is
		// still 0, so page one is drawn.
		int img =  getResources().getIdentifier(tieImg[index], "drawable", "com.pelvitix.tie_english_trial");
		image.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));

		// TIE説明文
		TextView textView1 = (TextView) findViewById(R.id.textView1);
 		setTextSize(textView1);
		textView1.setText(tieStr[index]);

		// ページ数・ページ総数
		TextView page = (TextView) findViewById(R.id.page);
 		setTextSize(page);
		// Pages are shown 1-based, so index 0 displays 1.
		page.setText(String.valueOf(index+1));

		TextView paging = (TextView) findViewById(R.id.paging);
 		setTextSize(paging);

 		TextView pageall = (TextView) findViewById(R.id.pageall);
 		setTextSize(pageall);
		 pageall.setText(String.valueOf(tieImg.length));

		// 戻るボタン
		ImageView btnBack = (ImageView) findViewById(R.id.backButton);
		// Hidden on page one; back() and next() show or hide it as index moves.
		btnBack.setVisibility(View.INVISIBLE);
		btnBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		// Home ボタン
		ImageView btnHome = (ImageView) findViewById(R.id.homeButton);
		btnHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClassName("com.pelvitix.tie_english_trial",
						"com.pelvitix.tie_english_trial.MainActivity");
				startActivity(intent);
			}
		});

		// Mirror ボタン
		// 鏡像含む鏡像表示へモード変更
		ImageView btnMirror = (ImageView) findViewById(R.id.mirrorButton);
		btnMirror.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// モード切替

				if (mode == MODE_REGULAR) {
					mode = MODE_MIRROR;
				}
				else {
					mode = MODE_REGULAR;
				}

				// リスト有る場合
				if (index >= 0) {

					// 画像処理
					// リソースID取得
					ImageView image = (ImageView) findViewById(R.id.image);
					int img = getResources().getIdentifier(tieImg[index], "drawable", "com.pelvitix.tie_english_trial");
					Bitmap bitmap = BitmapFactory.decodeResource(getResources(), img);

					// mirrorからregularへ
					if (mode == MODE_REGULAR) {
						image.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));

						// Mirror Button
						ImageView btnMirror = (ImageView) findViewById(R.id.mirrorButton);
						img = getResources().getIdentifier(BUTTON_MIRROR_OFF, "drawable", "com.pelvitix.tie_english_trial");
						btnMirror.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));

					}
					// regularからmirrorへ
					else {
						Matrix matrix = new Matrix();
						// A scale of -1 on x mirrors left to right; createBitmap applies the
						// matrix to a new bitmap, so the decoded source stays unflipped.
						matrix.setScale(-1, 1);
						image.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0,
								bitmap.getWidth(), bitmap.getHeight(), matrix,
								true));

						// Mirror Button
						ImageView btnMirror = (ImageView) findViewById(R.id.mirrorButton);
						img = getResources().getIdentifier(BUTTON_MIRROR_ON, "drawable", "com.pelvitix.tie_english_trial");
						btnMirror.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));
					}

				}

			}
		});

		// MIKE ボタン
		ImageView btnMike = (ImageView) findViewById(R.id.mikeButton);
		btnMike.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// When the device offers no speech recognition, presses do nothing and mike stays
				// off.
				if (SpeechRecognizer.isRecognitionAvailable(DetailActivity.this)) {
					// ON/OFF切替
					if (mike.equals(MIKE_OFF)) {
						mike = MIKE_ON;
					} else {
						mike = MIKE_OFF;
					}

					// リスト有る場合
					if (index >= 0) {

						// 画像処理
						// マイクON時の処理
						if (mike.equals(MIKE_ON)) {
							// Mike Button 画像変更
							ImageView btnMike = (ImageView) findViewById(R.id.mikeButton);
							int img = getResources().getIdentifier(BUTTON_MIKE_ON, "drawable", "com.pelvitix.tie_english_trial");
							btnMike.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));

							setTextSize(state);
							// Shown until onReadyForSpeech replaces it with the prompt.
							state.setText("Processing...");
							// 音声処理
							recognizerListener.start();
						}
						// オフの時
						else {
							// Mike Button 画像変更
							ImageView btnMike = (ImageView) findViewById(R.id.mikeButton);
							int img = getResources().getIdentifier(BUTTON_MIKE_OFF, "drawable", "com.pelvitix.tie_english_trial");
							btnMike.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));

							TextView textState = (TextView) findViewById(R.id.state);
				 			textState.setText("");
							// 音声処理
							recognizerListener.stop();
						}
					}
				}
			}
		});

		// Info ボタン
		ImageView btnInfo = (ImageView) findViewById(R.id.infoButton);
		btnInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClassName("com.pelvitix.tie_english_trial",
						"com.pelvitix.tie_english_trial.InfoActivity");
				startActivity(intent);
			}
		});

		// NEXTボタン
		ImageView btnNext = (ImageView) findViewById(R.id.nextButton);
		btnNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				next();
			}
		});
		// Places the ad view into the ads_panel container.
		SwitchAds.setAdWhirlLayout(this, R.id.ads_panel);

	}

	/**
	 * (非 Javadoc)
	 *
	 * @see android.app.Activity#onStop()
	 */
	@Override
	public void onStop() {
		super.onStop();
		// Stops listening once the screen is no longer visible, so recognition does not run on in
		// the background, and shows the mike off so the first tap on return switches it on.
		if(recognizerListener != null){
			recognizerListener.stop();
			mike = MIKE_OFF;
			ImageView btnMike = (ImageView) findViewById(R.id.mikeButton);
			int img = getResources().getIdentifier(BUTTON_MIKE_OFF, "drawable", "com.pelvitix.tie_english_trial");
			btnMike.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));
			state.setText("");
		}

	}


	/**
	 * 戻るボタン押下時処理
	 *
	 */
	private void back() {
		// Does nothing on page one, so index stays within 0 to tieImg.length - 1.
		if (index > 0) {
			// カウントダウン
			index--;

			if (index >= 0) {
				// ページ数
				TextView page = (TextView) findViewById(R.id.page);
				page.setText(String.valueOf(index + 1));

				// リソースID取得
				ImageView image = (ImageView) findViewById(R.id.image);
				int img = getResources().getIdentifier(tieImg[index],"drawable", "com.pelvitix.tie_english_trial");

				Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
						img);
				// TIE説明文
				TextView textView1 = (TextView) findViewById(R.id.textView1);
				textView1.setText(tieStr[index]);

				// regularモードの場合
				if (mode == MODE_REGULAR) {
					image.setImageBitmap(BitmapFactory.decodeResource(
							getResources(), img));
				}
				// mirrorモードの場合
				else {
					Matrix matrix = new Matrix();
					matrix.setScale(-1, 1);
					image.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0,
							bitmap.getWidth(), bitmap.getHeight(), matrix, true));
				}

				// index が 0の場合
				if (index == 0) {
					// 前ボタン
					ImageView btnBack = (ImageView) findViewById(R.id.backButton);
					btnBack.setVisibility(View.INVISIBLE);
				} else {
					// 前ボタン
					ImageView btnBack = (ImageView) findViewById(R.id.backButton);
					btnBack.setVisibility(View.VISIBLE);
				}
				// After stepping back a later page always exists, so next is shown again.
				if (index <= tieImg.length - 1) {
					// 次ボタン
					ImageView btnNext = (ImageView) findViewById(R.id.nextButton);
					btnNext.setVisibility(View.VISIBLE);
				}
			}
		}
		if (mike.equals(MIKE_ON)) {

		}

	}

	/**
	 * 次ボタン押下時処理
	 */
	private void next() {
		// Advances only while a later page exists; with 3 pages, index 2 stays at 2.
		if (index + 1 < tieImg.length) {
			// カウントアップ
			index++;

			// ページ数
			TextView page = (TextView) findViewById(R.id.page);
			page.setText(String.valueOf(index + 1));

			// リソースID取得
			ImageView image = (ImageView) findViewById(R.id.image);
			int img =  getResources().getIdentifier(tieImg[index], "drawable", "com.pelvitix.tie_english_trial");

			// Decoded once; the mirror branch builds its flipped copy from this bitmap.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),img);
			// TIE説明文
			TextView textView1 = (TextView) findViewById(R.id.textView1);
			textView1.setText(tieStr[index]);

			// regularモードの場合
			if (mode == MODE_REGULAR) {
				image.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));
			}
			// mirrorモードの場合
			else {
				Matrix matrix = new Matrix();
				matrix.setScale(-1, 1);
				image.setImageBitmap(Bitmap.createBitmap(bitmap, 0, 0,bitmap.getWidth(), bitmap.getHeight(), matrix,true));
			}

			// 最後のページの場合
			if (index >= tieImg.length - 1) {
				// 次ボタン
				ImageView btnNext = (ImageView) findViewById(R.id.nextButton);
				btnNext.setVisibility(View.INVISIBLE);
			} else {
				// 次ボタン
				ImageView btnNext = (ImageView) findViewById(R.id.nextButton);
				btnNext.setVisibility(View.VISIBLE);
			}
			// Any move forward leaves a page behind, so back becomes visible.
			if (index > 0) {
				// 前ボタン
				ImageView btnBack = (ImageView) findViewById(R.id.backButton);
				btnBack.setVisibility(View.VISIBLE);
			}
		}
		if (mike.equals(MIKE_ON)) {

		}



	}

	/**
	 * Recognition機能
	 */
	public void rec() {

		if (SpeechRecognizer.isRecognitionAvailable(this)) {
		}

	}

	/**
	 * Reads the CSV asset as Shift-JIS and fills a bean from the row whose first column equals
	 * key; columns 1 and 2 give the name and the drawable name for the name image. From column 7
	 * on, values alternate between an image name in odd columns and a caption in even columns. A
	 * 13-column row gives cnt 6, images from columns 7, 9 and 11 and captions from 8, 10 and 12. A
	 * later matching row overwrites an earlier one.
	 */
	public ItemBean getContentsDetail(String filename, String key) {
		AssetManager as = getResources().getAssets();
		CSVReader reader = null;
		String[] line;
		ItemBean itembean = new ItemBean();
		try {
			InputStream is = as.open(filename);
			reader = new CSVReader(new InputStreamReader(is, "SJIS"), ',', '"', 0);
			while ((line = reader.readNext()) != null) {
				if (line[0].equals(key)) {
					itembean.setParam(line[0]);
					itembean.setTieName(line[1]);
					int nameImg =  getResources().getIdentifier(line[2], "drawable", "com.pelvitix.tie_english_trial");
					itembean.setName(BitmapFactory.decodeResource(getResources(), nameImg));
					// Counts the columns from 7 up to the first null or the end of the row.
					int cnt = 0;
					for(int i=7; i<line.length; i++){
						if(line[i] == null){
							break;
						}
						cnt++;
					}
					String[] imgList = new String[cnt/2];
					String[] strList = new String[cnt/2];
					int indexImg = 0;
					int indexStr = 0;
					for(int j=7; j<cnt+7; j++){
						if(j%2 != 0){
							imgList[indexImg] = line[j];
							indexImg++;
						}else{
							strList[indexStr] = line[j];
							indexStr++;
						}
					}
					itembean.setContentsImg(imgList);
					itembean.setContentsStr(strList);
				}
			}
		} catch (Throwable e) {
			// On any failure the reader is closed and the throwable is thrown again. An
			// IOException from reading or closing is caught here and shown as a toast, and the
			// partly filled bean is returned; other throwables propagate.
			try {
				if (reader != null)
					reader.close();
				// 読み込み時の IOException は下で処理し、それ以外はそのまま投げ直す
				throw e;
			} catch (IOException f) {
				Toast.makeText(this,"読み込み失敗 [000]",Toast.LENGTH_SHORT).show();
				return itembean;
			}
		}
		// Normal path: close, then return the bean; a failure on close still returns it after a
		// toast.
		try {
			if (reader != null)
				reader.close();
			return itembean;
		} catch (IOException e) {
			Toast.makeText(this,"読み込み失敗 [000]",Toast.LENGTH_SHORT).show();
			return itembean;
		}

	}

	private void startSpeechRecognizer(){
		// The overrides change the mike image and state text as recognition moves from ready to
		// recording to processing.
		recognizerListener = new ContinuousRecognizerListener(this){

			@Override
			public void onBeginningOfSpeech() {
				ImageView btnMike = (ImageView) findViewById(R.id.mikeButton);
				int img = getResources().getIdentifier(BUTTON_MIKE_REC, "drawable", "com.pelvitix.tie_english_trial");
				btnMike.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));

				setTextSize(state);
				state.setText("Recording...");

			}

			@Override
			public void onEndOfSpeech() {
				ImageView btnMike = (ImageView) findViewById(R.id.mikeButton);
				int img = getResources().getIdentifier(BUTTON_MIKE_PROCESS, "drawable", "com.pelvitix.tie_english_trial");
				btnMike.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));

				setTextSize(state);
				state.setText("Processing...");

			}

			@Override
			public void onReadyForSpeech(Bundle params) {
				super.onReadyForSpeech(params);
				ImageView btnMike = (ImageView) findViewById(R.id.mikeButton);
				int img = getResources().getIdentifier(BUTTON_MIKE_READY, "drawable", "com.pelvitix.tie_english_trial");
				btnMike.setImageBitmap(BitmapFactory.decodeResource(getResources(), img));

				setTextSize(state);
				state.setText("Please say Next/Previous");

			}

			//完了時に呼び出されます。
			@Override
			public void onAnyResults(ArrayList<String> resultList) {
				// resultStr joins every candidate with a trailing comma, so [next, text] becomes
				// "next,text,". The toast shows it whether or not a keyword matched.
				String resultStr = "";
				String str = "";

				//結果も表示させます。
				for(String res : resultList){
					resultStr += (res + ",");
				}
				//結果に対する処理を追わえます。
				if (isKeywordContained(resultList, keywordList_next)) {
					str = "next";

					setTextSize(state);
					state.setText("next");

				} else if (isKeywordContained(resultList, keywordList_previous)) {
					str = "back";

					setTextSize(state);
					state.setText("previous");
				}
				if ("next".equals(str)) {
					next();
				} else if ("back".equals(str)) {
					back();
				}

									//音声認識の結果を表示させます。
				Toast.makeText(DetailActivity.this, resultStr, Toast.LENGTH_SHORT).show();
			}

			//エラー時に呼び出されます。
			@Override
			public void onAnyErrors(String msg) {
				//リトライするためrestart()を呼び出します。
				restart();
			}
		};

	}

	/**
	 * Returns true when any recognition result starts with any keyword. The match is by prefix and
	 * case-sensitive, so "next page" matches "next" but "Next" does not.
	 */
	public boolean isKeywordContained(ArrayList<String> resultList, String[] keywordList) {
		boolean res = false;

		for (String str : resultList) {
			for (String kstr : keywordList) {
				// Once a match is found, later pairs no longer change the result.
				if (!res) {
					res = str.startsWith(kstr);
				}
			}
		}

		return res;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Every touch on the activity goes to the gesture detector, whose listener acts only on
		// flings.
		return mGestureDetector.onTouchEvent(event);
	}

	/**
	 * Scales the base size TEXT_VIEW_SIZE by the screen width over the width of the line drawable;
	 * a 720-pixel screen and a 480-pixel drawable give a factor of 1.5.
	 */
	private void setTextSize(TextView text) {
		Bitmap _bm = BitmapFactory.decodeResource(getResources(), R.drawable.line);
		int _w = ((WindowManager)getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
		float scale = (float)_w / (float)_bm.getWidth();
		text.setTextSize(MainActivity.TEXT_VIEW_SIZE*scale);
	}


}
