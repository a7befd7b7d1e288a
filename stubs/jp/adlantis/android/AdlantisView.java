// Stand-in for the Adlantis ad SDK's view (not the real SDK): an empty view that loads no ads.
package jp.adlantis.android;

import android.content.Context;
import android.view.View;

public class AdlantisView extends View {

	public AdlantisView(Context context) {
		super(context);
	}

	public void setPublisherID(String publisherID) {
	}
}
