/* Stand-in for the ad network's banner view: a plain text view that shows that an ad stands there. */
package com.adnetwork;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class AdBannerView extends TextView {

	public AdBannerView(Context context) {
		super(context);
		setText("AD");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.GRAY);
	}
}
