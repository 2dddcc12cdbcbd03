// Stand-in for the ad service's banner view: it shows no ad and calls no server.
package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
	private AdRequest request;

	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only kept; the real view loads it.
	 */
	public void loadAd(AdRequest request) {
		this.request = request;
	}
}
