/*
 * Calls NewDadHelper directly on a started main screen and reads its results from
 * App_Static_Values. initData turns the stored date into a week clamped to 1..40, and
 * updateAppStaticValues fills the texts for a given week.
 */
package com.prinobex.newdad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import newdad.util.App_Static_Values;

import org.junit.Test;

public class NewDadHelperTest extends AppState {

	private static int weekFor(int dateType, int daysFromToday) {
		store("Anna", dateType, daysFromToday, 2, 1);
		new NewDadHelper(startMain()).initData();
		return App_Static_Values.iCurrentWeek;
	}

	@Test
	public void initDataCountsWeeksFromTheStoredDateWithinOneToForty() {
		assertEquals(26, weekFor(0, 100));
		// Date type 1 dated 73 days ago is week 10; dates far off in either direction clamp to 1
		// and 40.
		assertEquals(10, weekFor(1, -73));
		assertEquals(1, weekFor(0, 400));
		assertEquals(40, weekFor(1, -400));
	}

	private static void week(int week, int unit) {
		store("Anna", 0, 100, 2, unit);
		new NewDadHelper(startMain()).updateAppStaticValues(week);
	}

	@Test
	public void metricLengthIsWholeNearAWholeCentimetreAndWeightIsRoundedUpGramsOrKilograms() {
		// Week 34 gives a whole 45 cm and 2.1 kg, week 10 keeps 3.1 cm, and weeks 16 and 31 show
		// whole grams.
		week(34, 1);
		assertEquals("Length: 45 cm", App_Static_Values.length);
		assertEquals("Weight: 2.1 kg", App_Static_Values.weigth);
		week(10, 1);
		assertEquals("Length: 3.1 cm", App_Static_Values.length);
		week(16, 1);
		assertEquals("Weight: 101 grams", App_Static_Values.weigth);
		week(31, 1);
		assertEquals("Weight: 1502 grams", App_Static_Values.weigth);
	}

	@Test
	public void nullDataShowsNothingYet() {
		// Week 1 has no size, length or weight, so each reads Nothing yet.
		week(1, 1);
		assertEquals("Size: Nothing yet", App_Static_Values.size);
		assertEquals("Length: Nothing yet", App_Static_Values.length);
		assertEquals("Weight: Nothing yet", App_Static_Values.weigth);
	}

	@Test
	public void everyWeekHasItsTextsInBothUnits() {
		store("Anna", 0, 100, 2, 1);
		NewDadHelper helper = new NewDadHelper(startMain());
		for (int unit = 1; unit <= 2; unit++) {
			// The stored unit is switched between passes over all 40 weeks; only a non-empty info
			// text is checked.
			prefs().edit().putInt("UnitSelectedIndex", unit).commit();
			for (int week = 1; week <= 40; week++) {
				helper.updateAppStaticValues(week);
				assertFalse(App_Static_Values.infoText.isEmpty());
			}
		}
	}
}
