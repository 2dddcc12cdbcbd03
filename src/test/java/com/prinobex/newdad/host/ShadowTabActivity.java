package com.prinobex.newdad.host;

import android.app.TabActivity;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivityGroup;

/** Host part: lets the real TabActivity find its TabHost and widget. */
@SuppressWarnings("deprecation")
@Implements(TabActivity.class)
public class ShadowTabActivity extends ShadowActivityGroup {
}
