/*
 * Shows the fixed about_layout screen that Settings' About button opens; it holds no state.
 */
package com.prinobex.newdad;

import android.app.Activity;
import android.os.Bundle;

public class AboutActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about_layout);
	}
}
