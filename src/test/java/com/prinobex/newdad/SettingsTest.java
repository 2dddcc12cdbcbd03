/*
 * Tests the settings screen. It shows what is stored, writes the user's choices back to the same
 * preferences on save, and opens the About, email, share and menu targets. The save test then
 * starts the main screen to confirm it uses the new date, tips and unit.
 */
package com.prinobex.newdad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;

import java.util.Calendar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppState {

	/**
	 * Like startMain but for SettingsActivity, idling so that posted work has run before the test
	 * reads the views.
	 */
	static SettingsActivity startSettings() {
		SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
		idle();
		return settings;
	}

	@Test
	public void showsTheStoredSettings() {
		// These values are written by hand rather than with store, so the date fields are exact.
		prefs().edit().putString("NAME", "Anna").putInt("SELECTEDINDEX", 0).putInt("PREFYEAR", 2027)
				.putInt("PREFMONTH", 0).putInt("PREFDAY", 5).putInt("TipsSelectedIndex", 2)
				.putInt("UnitSelectedIndex", 2).commit();
		SettingsActivity settings = startSettings();
		assertEquals("Anna", text(settings, R.id.motherNameText));
		assertEquals(0, ((Spinner) settings.findViewById(R.id.dateSpinner)).getSelectedItemPosition());
		assertEquals("Due delivery date", ((Spinner) settings.findViewById(R.id.dateSpinner)).getSelectedItem());
		// PREFMONTH 0 shows as month 1 because Calendar months are zero-based; the label reads
		// month-day-year.
		assertEquals("1-5-2027", text(settings, R.id.selectedDateText));
		// Tips 2 checks the No radio button and unit 2 checks the US one.
		assertTrue(((RadioButton) settings.findViewById(R.id.tipsNoRadio)).isChecked());
		assertTrue(((RadioButton) settings.findViewById(R.id.usRadioButton)).isChecked());
	}

	@Test
	public void saveStoresTheChoicesAndTheMainScreenFollowsThem() {
		SettingsActivity settings = startSettings();
		((EditText) settings.findViewById(R.id.motherNameText)).setText("  Anna  ");
		((Spinner) settings.findViewById(R.id.dateSpinner)).setSelection(0);
		// seletDateButton opens a DatePickerDialog; updateDate sets it to 164 days ahead, and its
		// OK button writes the label.
		settings.findViewById(R.id.seletDateButton).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar due = Calendar.getInstance();
		due.add(Calendar.DAY_OF_MONTH, 164);
		picker.updateDate(due.get(Calendar.YEAR), due.get(Calendar.MONTH), due.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals((due.get(Calendar.MONTH) + 1) + "-" + due.get(Calendar.DAY_OF_MONTH) + "-" + due.get(Calendar.YEAR),
				text(settings, R.id.selectedDateText));
		// Tips off and US units, which are stored as 2 and 2.
		settings.findViewById(R.id.tipsNoRadio).performClick();
		settings.findViewById(R.id.usRadioButton).performClick();
		idle();
		// Save writes the preferences, shows a toast, starts the main screen and finishes
		// Settings.
		settings.findViewById(R.id.saveButton).performClick();

		// The name was typed with spaces around it and is stored trimmed.
		assertEquals("Anna", prefs().getString("NAME", null));
		assertEquals(0, prefs().getInt("SELECTEDINDEX", -1));
		assertEquals(due.get(Calendar.DAY_OF_MONTH), prefs().getInt("PREFDAY", -1));
		assertEquals(2, prefs().getInt("TipsSelectedIndex", -1));
		assertEquals(2, prefs().getInt("UnitSelectedIndex", -1));
		assertEquals("Settings saved successfully", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.isFinishing());
		assertEquals(InformationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

		InformationActivity main = startMain();
		// A due date 164 days ahead is week 17.
		assertEquals("17", text(main, R.id.weekNumberText));
		// The date picker is still this test's latest dialog, so the check is that no CustomDialog
		// came after it, not that no dialog exists.
		assertFalse(ShadowDialog.getLatestDialog() instanceof CustomDialog);
		main.getTabHost().setCurrentTab(1);
		// This is 13 cm in inches, because the saved unit was US.
		assertEquals("Length: 5.12\"", text(main.getTabHost().getCurrentView(), R.id.textLength));
	}

	@Test
	public void aboutButtonOpensTheAboutScreen() {
		SettingsActivity settings = startSettings();
		settings.findViewById(R.id.aboutButton).performClick();
		Intent about = shadowOf(settings).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		// Starts the About screen from the intent the button sent, then checks that its window
		// text holds about_text.
		AboutActivity screen = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertTrue(shadowOf(screen.getWindow().getDecorView()).innerText().contains(screen.getString(R.string.about_text)));
	}

	@Test
	public void contactUsAndTellAFriendOpenChoosers() {
		SettingsActivity settings = startSettings();
		settings.findViewById(R.id.contactUsButton).performClick();
		// The email intent is wrapped in a chooser and carried in EXTRA_INTENT.
		Intent contact = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, contact.getAction());
		Intent email = contact.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("support@app.example", email.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		settings.findViewById(R.id.tellAFriendButton).performClick();
		Intent share = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The share chooser's inner intent carries the app name as its text.
		assertEquals("NewDad App", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void optionsMenuOpensInformationSettingsAndTips() {
		SettingsActivity settings = startSettings();
		// The menu item ids match the main screen's: 3 tips, 1 Settings, 2 main screen.
		shadowOf(settings).clickMenuItem(3);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(settings).clickMenuItem(1);
		assertEquals(SettingsActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		shadowOf(settings).clickMenuItem(2);
		assertEquals(InformationActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
		assertTrue(settings.isFinishing());
	}

	@Test
	public void backAsksBeforeItExits() {
		SettingsActivity settings = startSettings();
		// The settings screen both receives the back key and is the one that closes.
		backAsksThenOkCloses(settings, settings);
	}
}
