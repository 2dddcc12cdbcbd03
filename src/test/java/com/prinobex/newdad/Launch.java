/*
 * Runs the real start-up path as a smoke check. It asks the package manager for the launcher
 * intent, loads that activity class by name and drives it through setup and idle. It then prints
 * the week, the progress, the texts of the current tab and the tip, if its dialog is up. It
 * asserts nothing and fails only if a step throws.
 */
package com.prinobex.newdad;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as a phone does: the manifest's launcher activity, created, started, resumed and
 * made visible, then prints what the main screen shows. Run with: mvn -q test -Dtest=Launch
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.prinobex.newdad");
		// Needs a launcher entry in the manifest, since otherwise launch is null; the unchecked
		// cast holds because a launcher component is an activity.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		AppState.idle();
		System.out.println("Week: " + AppState.text(main, R.id.weekNumberText));
		System.out.println("Progress: " + AppState.text(main, R.id.percentageProgressText));
		// Assumes the launcher is a TabActivity; only the current tab's views exist, hence the
		// null check on each id.
		View tab = ((android.app.TabActivity) main).getTabHost().getCurrentView();
		for (int id : new int[] {R.id.infoText1, R.id.textSize, R.id.textLength, R.id.textWeigth})
			if (tab.findViewById(id) != null)
				System.out.println(AppState.text(tab, id));
		// With tips off the dialog may be absent or closed, so the tip is printed only while it
		// shows.
		Dialog tips = ShadowDialog.getLatestDialog();
		if (tips != null && tips.isShowing())
			System.out.println("Tip: " + ((TextView) tips.findViewById(R.id.tiptextview)).getText());
	}
}
