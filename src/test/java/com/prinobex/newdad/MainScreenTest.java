/*
 * Drives the main screen as a user would. Each test stores settings, starts InformationActivity,
 * then clicks arrows, swipes, switches tabs, opens menus or presses back, and checks the week,
 * progress, tab texts and dialogs. Stored settings that change mid-test take effect only after
 * resetImage is clicked.
 */
package com.prinobex.newdad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TabHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class MainScreenTest extends AppState {

	@Test
	public void showsTheWeekOfTheStoredDueDateWithInfoAndFactsTabs() {
		// The arguments are name, date type 0 (due date), days from today, tips 2 (off) and unit 1
		// (metric); a due date 100 days ahead gives week 26.
		store("Anna", 0, 100, 2, 1);
		InformationActivity main = startMain();
		assertEquals("26", text(main, R.id.weekNumberText));
		// 26 of 40 weeks is 65 percent, shown as 65% (26/40) and set as the bar's progress.
		assertEquals("65% (26/40)", text(main, R.id.percentageProgressText));
		assertEquals(65, ((ProgressBar) main.findViewById(R.id.progressBar)).getProgress());
		TabHost tabs = main.getTabHost();
		assertEquals(0, tabs.getCurrentTab());
		assertEquals("Info", text(tabs.getTabWidget().getChildTabViewAt(0), R.id.title));
		assertEquals("Facts", text(tabs.getTabWidget().getChildTabViewAt(1), R.id.title));
	}

	@Test
	public void arrowsStepAndResetReturnsToTheComputedWeek() {
		store("Anna", 0, 100, 2, 1);
		InformationActivity main = startMain();
		// Each arrow moves one week, and reset recomputes the week from the stored date: 26 goes
		// up to 27, down twice to 25, and reset brings it back to 26.
		main.findViewById(R.id.upImage).performClick();
		idle();
		assertEquals("27", text(main, R.id.weekNumberText));
		main.findViewById(R.id.downImage).performClick();
		main.findViewById(R.id.downImage).performClick();
		idle();
		assertEquals("25", text(main, R.id.weekNumberText));
		main.findViewById(R.id.resetImage).performClick();
		idle();
		assertEquals("26", text(main, R.id.weekNumberText));
	}

	@Test
	public void horizontalSwipesOverTwentyPixelsStepWeeksOthersDoNothing() {
		store("Anna", 0, 100, 2, 1);
		InformationActivity main = startMain();
		// A 50-pixel swipe to the left goes forward a week and one to the right goes back, on the
		// progress bar or on the tab's scroll view.
		swipe(main.findViewById(R.id.progressBar), -50, 0);
		assertEquals("27", text(main, R.id.weekNumberText));
		swipe(main.getTabHost().getCurrentView().findViewById(R.id.scrollView1), 50, 0);
		assertEquals("26", text(main, R.id.weekNumberText));
		// A mostly vertical move, 30 across and 60 down, leaves the week alone.
		swipe(main.getTabHost().getCurrentView().findViewById(R.id.scrollView1), -30, -60);
		assertEquals("26", text(main, R.id.weekNumberText));
		// The Facts tab's scroll view steps weeks too, and its size text follows the new week.
		main.getTabHost().setCurrentTab(1);
		swipe(main.getTabHost().getCurrentView().findViewById(R.id.scrollView1), -50, 0);
		assertEquals("27", text(main, R.id.weekNumberText));
		assertEquals("Size: head of cabbage", text(main.getTabHost().getCurrentView(), R.id.textSize));
		// 15 and 19 pixels are below the threshold, so neither swipe moves the week from 27.
		swipe(main.findViewById(R.id.progressBar), 15, 0);
		swipe(main.getTabHost().getCurrentView().findViewById(R.id.scrollView1), -19, 0);
		assertEquals("27", text(main, R.id.weekNumberText));
	}

	@Test
	public void weeksStopAtOneAndForty() {
		// A due date of today is week 40, and up does not pass it.
		store("Anna", 0, 0, 2, 1);
		InformationActivity main = startMain();
		assertEquals("40", text(main, R.id.weekNumberText));
		main.findViewById(R.id.upImage).performClick();
		idle();
		assertEquals("40", text(main, R.id.weekNumberText));
		// Date type 1 dated today gives week 1 once reset reloads the settings, and down does not
		// go below it.
		store("Anna", 1, 0, 2, 1);
		main.findViewById(R.id.resetImage).performClick();
		main.findViewById(R.id.downImage).performClick();
		idle();
		assertEquals("1", text(main, R.id.weekNumberText));
	}

	@Test
	public void factsTabShowsMetricOrUsUnits() {
		// A due date 164 days ahead is week 17; the metric texts are checked first, then unit 2
		// after a reset.
		store("Anna", 0, 164, 2, 1);
		InformationActivity main = startMain();
		main.getTabHost().setCurrentTab(1);
		View facts = main.getTabHost().getCurrentView();
		assertEquals("Size: turnip", text(facts, R.id.textSize));
		assertEquals("Length: 13 cm", text(facts, R.id.textLength));
		assertEquals("Weight: 140 grams", text(facts, R.id.textWeigth));
		store("Anna", 0, 164, 2, 2);
		main.findViewById(R.id.resetImage).performClick();
		idle();
		// 5.12 is 13 cm in inches and 4.94 is 140 grams in ounces, each to two decimals.
		assertEquals("Length: 5.12\"", text(facts, R.id.textLength));
		assertEquals("Weight: 4.94oz", text(facts, R.id.textWeigth));
	}

	@Test
	public void infoTabPutsTheStoredNameForYourWife() {
		store("Anna", 0, 100, 2, 1);
		InformationActivity main = startMain();
		String info = text(main.getTabHost().getCurrentView(), R.id.infoText1);
		// The stored name replaces each mention of the mother in the week's text.
		assertEquals("The eyes begin to open. Anna may feel heartburn; small meals help, so cook light dinners for Anna.", info);
		// An empty name falls back to Your wife.
		store("", 0, 100, 2, 1);
		main.findViewById(R.id.resetImage).performClick();
		idle();
		assertTrue(text(main.getTabHost().getCurrentView(), R.id.infoText1).startsWith("The eyes begin to open. Your wife may"));
	}

	@Test
	public void tipsDialogOnResumeWhileTipsAreOnWithNextAndCancel() {
		// Tips 1 turns the dialog on, and it appears once the screen has resumed.
		store("Anna", 0, 100, 1, 1);
		startMain();
		Dialog tip = ShadowDialog.getLatestDialog();
		assertTrue(tip.isShowing());
		assertTrue(tips().contains(text(tip.getWindow().getDecorView(), R.id.tiptextview)));
		// button1 shows another tip from the list and button2 closes the dialog.
		tip.findViewById(R.id.button1).performClick();
		assertTrue(tips().contains(text(tip.getWindow().getDecorView(), R.id.tiptextview)));
		tip.findViewById(R.id.button2).performClick();
		assertFalse(tip.isShowing());
	}

	@Test
	public void noTipsDialogWhileTipsAreOff() {
		store("Anna", 0, 100, 2, 1);
		startMain();
		// With tips off, no dialog of any kind is shown in this test.
		assertEquals(null, ShadowDialog.getLatestDialog());
	}

	@Test
	public void optionsMenuOpensSettingsInformationAndTips() {
		store("Anna", 0, 100, 2, 1);
		InformationActivity main = startMain();
		// Item 3 opens the tips dialog, 2 starts the main screen and 1 starts Settings; after
		// these the main screen is finishing.
		shadowOf((Activity) main).clickMenuItem(3);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf((Activity) main).clickMenuItem(2);
		assertEquals(InformationActivity.class.getName(), shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
		shadowOf((Activity) main).clickMenuItem(1);
		assertEquals(SettingsActivity.class.getName(), shadowOf((Activity) main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backOnTheMainScreenAsksBeforeItExits() {
		store("Anna", 0, 100, 2, 1);
		InformationActivity main = startMain();
		main.getTabHost().getCurrentView().requestFocus();
		// The same main activity both receives the key and is the one that closes.
		backAsksThenOkCloses(main, main);
	}
}
