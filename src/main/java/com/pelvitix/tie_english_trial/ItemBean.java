/*
 * Holds one entry of the list shown by the main screen: text fields and two bitmaps filled from a
 * CSV row, plus a flag string that isValid turns into a boolean. Values are only stored and
 * returned; strings default to empty, while bitmaps and arrays stay null until set.
 */
package com.pelvitix.tie_english_trial;

import android.graphics.Bitmap;

public class ItemBean {

	private String[] contentslist;
	private String[] contentsimg;

	private String tiename = "";
	private Bitmap name;
	private Bitmap image;
	private String param = "";
	private String sort = "";
	private String summary = "";
	private String valid = "";

	public void setContentsStr(String[] list) { contentslist = list; }
	public String[] getContentsStr() { return contentslist; }
	/**
	 * Throws NullPointerException until setContentsStr has stored an array; getContentsImgSize
	 * behaves the same way for its own array.
	 */
	public int getContentsStrSize() { return contentslist.length; }

	public void setContentsImg(String[] list) { contentsimg = list; }
	public String[] getContentsImg() { return contentsimg; }
	public int getContentsImgSize() { return contentsimg.length; }

	public void setTieName(String prop) { tiename = prop; }
	public String getTieName() { return tiename; }
	public void setName(Bitmap prop) { name = prop; }
	public Bitmap getName() { return name; }
	public void setImage(Bitmap prop) { image = prop; }
	public Bitmap getImage() { return image; }
	public void setParam(String prop) { param = prop; }
	public String getParam() { return param; }
	public void setSort(String prop) { sort = prop; }
	public String getSort() { return sort; }
	public void setSummary(String prop) { summary = prop; }
	public String getSummary() { return summary; }
	public void setValid(String prop) { valid = prop; }
	public String getValid() { return valid; }
	/**
	 * True only for the exact string "1"; values such as "0", "" or " 1" give false, and a null
	 * stored through setValid throws NullPointerException.
	 */
	public boolean isValid() {
		boolean isReturn = false;

		if (getValid().equals("1")) {
			isReturn = true;
		}

		return isReturn;
	}

}
