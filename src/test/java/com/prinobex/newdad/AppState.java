/*
 * Base class for the app's Robolectric tests. Before each test it resets the shared static state,
 * and its helpers write the settings the screens read, start the main screen, run posted work, and
 * read, swipe and press views. Call store before startMain, or before a reset click, because the
 * screens take the week from the stored settings. Call idle after any action whose effect is
 * posted to the main looper.
 */
package com.prinobex.newdad;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import newdad.util.App_Static_Values;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the tests share: the app's static state reset, settings stored as Settings stores them, the main screen started. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppState {

	/**
	 * Static fields outlive each activity, so without this reset a week, text or handler left by
	 * an earlier test would carry into the next one; the values match App_Static_Values' declared
	 * starting values.
	 */
	@Before
	public void resetStaticState() {
		App_Static_Values.randomTip = App_Static_Values.size = App_Static_Values.length = "";
		App_Static_Values.weigth = App_Static_Values.infoText = App_Static_Values.mothersName = "";
		App_Static_Values.current_week = "";
		App_Static_Values.iCurrentWeek = 1;
		App_Static_Values.iTotalWeek = 40;
		InformationActivity.mRedrawHandler = null;
		FactsActivity.mRedrawHandler = null;
		InfoActivity.mRedrawHandlerInfo = null;
	}

	/**
	 * Tests and app share this one private preferences file named pref.
	 */
	static SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("pref", Context.MODE_PRIVATE);
	}

	/** Stores the settings with the date given in days from today. */
	static void store(String name, int dateType, int daysFromToday, int tips, int unit) {
		// Calendar.add rolls over month and year ends, so the date stays valid for any offset; the
		// month is stored zero-based, as Calendar gives it.
		Calendar date = Calendar.getInstance();
		date.add(Calendar.DAY_OF_MONTH, daysFromToday);
		// commit writes synchronously, so the values are in place before the next activity is
		// created and reads them.
		prefs().edit().putString("NAME", name).putInt("SELECTEDINDEX", dateType)
				.putInt("PREFYEAR", date.get(Calendar.YEAR)).putInt("PREFMONTH", date.get(Calendar.MONTH))
				.putInt("PREFDAY", date.get(Calendar.DAY_OF_MONTH))
				.putInt("TipsSelectedIndex", tips).putInt("UnitSelectedIndex", unit).commit();
	}

	static InformationActivity startMain() {
		// setup runs create, start, post-create and resume and makes the window visible; idle then
		// runs the work those steps posted, before the test asserts.
		InformationActivity main = Robolectric.buildActivity(InformationActivity.class).setup().get();
		idle();
		return main;
	}

	static void idle() {
		// Runs every task queued on the main looper; posted work does not run until the looper is
		// idled.
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	/**
	 * Throws ClassCastException if the id is not a TextView and NullPointerException if no view
	 * has that id.
	 */
	static String text(View screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** A finger moved by dx, dy pixels on the view. */
	static void swipe(View view, float dx, float dy) {
		// Sends only a DOWN at (100,100) and an UP ten milliseconds later, shifted by dx and dy,
		// with no MOVE between them, so the view judges the swipe from its two end points; dx -50
		// ends at (50,100).
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 100 + dx, 100 + dy, 0));
		idle();
	}

	/** Back on the screen shows the Exit dialog; only its OK closes the given activity. */
	static void backAsksThenOkCloses(Activity screen, Activity closed) {
		// The back key must be consumed, and the activity must keep running until OK is pressed,
		// so a back key that closes at once fails here; the exit dialog is the newest dialog of
		// the test.
		assertTrue(screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertFalse(closed.isFinishing());
		exit.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(closed.isFinishing());
	}

	static List<String> tips() {
		// Tests check a shown tip against this whole list rather than against one fixed string.
		return Arrays.asList(RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.Tips_array));
	}
}
