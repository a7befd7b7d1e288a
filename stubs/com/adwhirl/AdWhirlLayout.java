// Stand-in for the AdWhirl ad SDK's layout (not the real SDK): a plain panel that holds whatever
// view it is given. It fetches, rotates and shows no ads, and ignores its settings.
package com.adwhirl;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdWhirlLayout extends FrameLayout {

	public interface AdWhirlInterface {
		void adWhirlGeneric();
	}

	public AdWhirlManager adWhirlManager = new AdWhirlManager();

	public AdWhirlLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AdWhirlLayout(Activity activity, String keyAdWhirl) {
		super(activity);
	}

	public void setAdWhirlInterface(AdWhirlInterface adWhirlInterface) {
	}

	public void setMaxWidth(int width) {
	}

	public void setMaxHeight(int height) {
	}

	public void rotateThreadedDelayed() {
	}
}
