/*
 * Shows a list of entries read from a Shift_JIS CSV asset, with each row drawn as two images and a
 * summary, and sends taps to an info or detail screen. onCreate first fills the shared list
 * through getContentsList, which parses the rows into ItemBean objects and sorts them by their
 * sort column. Only after that does it hand the same list to ListAdapter. ListAdapter binds each
 * recycled row view and calls the activity's setTextSize to scale the summary text to the screen
 * width. An info button and an ad panel are set up last.
 */
package com.pelvitix.tie_english_trial;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import au.com.bytecode.opencsv.CSVReader;

import com.pelvitix.adsutil.SwitchAds;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends ListActivity {

    /**
     * Base text size before scaling; setTextSize multiplies it by the screen width divided by the
     * width of the line drawable.
     */
    static int TEXT_VIEW_SIZE = 20;

    static String CSV_FILE_NAME = "csv/tie_English_trial.csv";

    /**
     * Filled by getContentsList and wrapped directly by the adapter, so it must be complete and
     * sorted before the adapter is created.
     */
    private List<ItemBean> list = new ArrayList<ItemBean>();

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        getContentsList(CSV_FILE_NAME);

        ListAdapter adapter = new ListAdapter(getApplicationContext(), list);
        setListAdapter(adapter);

        ImageView btnInfo = (ImageView)findViewById(R.id.infoButton);
        // Opens InfoActivity by explicit class name, the same target used by rows whose valid flag
        // is "1".
        btnInfo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClassName("com.pelvitix.tie_english_trial",
                        "com.pelvitix.tie_english_trial.InfoActivity");
                startActivity(intent);
            }
        });


        // 広告設定
        String publisherId = "YOUR_PUBLISHER_ID";
        String alter = "YOUR_ALTER_ID";
        SwitchAds.initSetting(publisherId, alter);
        SwitchAds.setAdWhirlLayout(this, R.id.ads_panel);
    }

    public boolean areAllItemsEnabled() {
        return false;
    }

    public void getContentsList(String filename) {

        // アセットから読み込むのでResources経由
        AssetManager as = getResources().getAssets();
        CSVReader reader = null;

        try {
            InputStream is = as.open(filename);
            // The arguments are separator ',', quote '"' and 1 skipped line, so the first CSV line
            // is treated as a header and never becomes an item; bytes are decoded as Shift_JIS.
            reader = new CSVReader(new InputStreamReader(is, "SJIS"), ',', '"', 1);

            String[] nextLine = null;
            // Columns are read by position 0 to 6; a row with fewer than seven fields throws
            // ArrayIndexOutOfBoundsException, which the IOException handler does not catch.
            while ((nextLine = reader.readNext()) != null) {

                ItemBean bean = new ItemBean();

                bean.setParam(nextLine[0]);
                bean.setTieName(nextLine[1]);

                // Columns 2 and 3 hold drawable resource names, looked up at run time in this
                // package; getIdentifier returns 0 when no such drawable exists.
                int nameImg = getResources().getIdentifier(nextLine[2], "drawable", "com.pelvitix.tie_english_trial");
                bean.setName(BitmapFactory.decodeResource(getResources(), nameImg));

                int img = getResources().getIdentifier(nextLine[3], "drawable", "com.pelvitix.tie_english_trial");
                bean.setImage(BitmapFactory.decodeResource(getResources(), img));

                bean.setSort(nextLine[4]);
                bean.setSummary(nextLine[5]);
                bean.setValid(nextLine[6]);

                list.add(bean);
            }

            // 表示順でソート
            for (int i = 0; i < list.size(); i++) {
                for (int j = i+1; j < list.size(); j++) {

                    // Re-read on every j because a swap changes what sits at position i.
                    ItemBean temp = list.get(i);
                    ItemBean temp2 = list.get(j);

                    // Sort text that is not numeric throws NumberFormatException, which is not
                    // caught here.
                    if ( Integer.parseInt(temp.getSort()) > Integer.parseInt(temp2.getSort()) ) {
                        list.set(i, temp2);
                        list.set(j, temp);
                    }
                }
            }

        } catch (IOException e) {
            // Only a toast is shown; rows added before the failure stay in the list unsorted and
            // are still displayed.
            Toast.makeText(this, "読み込み失敗", Toast.LENGTH_SHORT).show();
        } finally {
            // Runs on both the success and failure paths, so the reader is closed whether or not
            // parsing failed.
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException e) {
                Toast.makeText(this, "読み込み失敗", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public void setTextSize(TextView text) {

        // Example: on a 720-pixel-wide display with a 480-pixel-wide line drawable, the scale is
        // 1.5 and the size becomes 30. The drawable is decoded again on every call, which happens
        // once per bound row.
        Bitmap _bm = BitmapFactory.decodeResource(getResources(), R.drawable.line);
        int _w = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getWidth();
        float scale = (float)_w / _bm.getWidth();

        // TextView.setTextSize(float) takes the value in sp units.
        text.setTextSize(TEXT_VIEW_SIZE * scale);
    }

    /**
     * Inner class, so rows can call the activity's setTextSize and startActivity.
     */
    class ListAdapter extends ArrayAdapter<ItemBean> {

        /**
         * These fields are shared across getView calls and overwritten for each row; they only
         * hold the views bound last.
         */
        private ImageView mNameImage;
        private ImageView mImage;
        private TextView textSummary;

        private LayoutInflater mInflater;

        public ListAdapter(Context context, List<ItemBean> objects) {
            // Resource id 0 is passed because getView inflates R.layout.row itself and never uses
            // the base class's view creation.
            super(context, 0, objects);

            mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        public View getView(int position, View convertView, ViewGroup parent) {

            ItemBean item;

            // Recycled row views are reused as they are, so every per-row setting below, including
            // icon visibility and the click listener, must be reassigned on each call.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.row, null);
            }

            item = getItem(position);

            if (item != null) {
                mNameImage = (ImageView)convertView.findViewById(R.id.nameimage);
                mNameImage.setImageBitmap(item.getName());

                mImage = (ImageView)convertView.findViewById(R.id.image);
                mImage.setImageBitmap(item.getImage());

                textSummary = (TextView)convertView.findViewById(R.id.textsummary);
                setTextSize(textSummary);
                textSummary.setText(item.getSummary());

                // Valid rows show the key icon and open InfoActivity; the others hide it and open
                // DetailActivity with their param as the tieKind extra.
                if (item.isValid()) {
                    //キーアイコン表示
                    convertView.findViewById(R.id.keyButton).setVisibility(View.VISIBLE);

                    //タッチで情報画面へ
                    convertView.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClassName("com.pelvitix.tie_english_trial",
                                    "com.pelvitix.tie_english_trial.InfoActivity");
                            startActivity(intent);
                        }
                    });
                } else {
                    //キーアイコン非表示
                    convertView.findViewById(R.id.keyButton).setVisibility(View.INVISIBLE);

                    //タッチで詳細画面へ
                    convertView.setOnClickListener(new View.OnClickListener(){
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent();
                            intent.setClassName("com.pelvitix.tie_english_trial",
                                    "com.pelvitix.tie_english_trial.DetailActivity");
                            // Each listener captures the item it was created for, so a recycled
                            // view sends the param of the row it was bound to most recently.
                            intent.putExtra("tieKind", item.getParam());
                            startActivity(intent);
                        }
                    });
                }
            }

            return convertView;
        }
    }
}
