package com.prinobex.newdad.host;

import android.widget.TabHost;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;

/** Host part: replaces Robolectric's TabHost shadow so the real TabHost starts each tab's activity. */
@Implements(TabHost.class)
public class ShadowTabHost extends ShadowViewGroup {

	/** Lets the real TabHost.TabSpec run. */
	@Implements(TabHost.TabSpec.class)
	public static class ShadowTabSpec {
	}
}
