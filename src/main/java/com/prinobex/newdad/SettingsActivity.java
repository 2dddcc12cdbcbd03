/*
 * Shows a settings screen that loads saved values from the "pref" SharedPreferences file into its
 * widgets, lets the user edit them, and writes them back on Save. onCreate binds the views and
 * listeners, then updateUI fills the widgets from preferences. onResume calls updateUI again, so
 * any unsaved edits are replaced whenever the screen resumes. Listeners copy each choice into a
 * field (datetypeSelectedIndex, tipsSelectedIndex, unitSelectedIndex, and mYear/mMonth/mDay), and
 * saveSettingsToPreference reads those fields rather than the widgets, except for the name. A
 * successful save closes this screen and opens InformationActivity.
 */
package com.prinobex.newdad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Calendar;

public class SettingsActivity extends Activity
{
	/**
	 * Menu item ids are consecutive values from Menu.FIRST, and the same constants are matched in
	 * onOptionsItemSelected.
	 */
	private static final int SETTINGS_ITEM = Menu.FIRST;
	private static final int INFORMATION_ITEM = Menu.FIRST + 1;
	private static final int TIPS_ITEM = Menu.FIRST + 2;
	/**
	 * Id passed to showDialog and matched in onCreateDialog to build the date picker.
	 */
	static final int DATE_DIALOG_ID = 0;

	Button aboutButton;
	Button contactUsButton;
	Button tellAFriendButton;
	Button saveButton;
	String [] tipsArray;
	Resources res;
	SharedPreferences prefs;
	private RadioGroup tipsRadioGroup;
	private RadioButton tipsRadioButtonYes;
	private RadioButton tipsRadioButtonNo;
	private RadioGroup unitRadioGroup;
	private RadioButton unitRadioButtonMetric;
	private RadioButton unitRadioButtonUS;
	Spinner dateSpinner;
	private EditText motherNameText;
	private TextView dateDisplayText;
	private Button dateSelectButton;
	/**
	 * Set to 1 for Yes and 2 for No by the tips listener; updateUI checks No for any value other
	 * than 1.
	 */
	int tipsSelectedIndex;
	/**
	 * Set to 1 for metric and 2 for US by the unit listener, and read back with the same meaning
	 * in updateUI.
	 */
	int unitSelectedIndex;

	// extra variable for date picker
	Calendar today;
	Calendar selectedDay;
	public static final int total_week = 40;
	static String PREF_NAME = "pref";
	// these are for date picker
	int position , current_week,datetypeSelectedIndex;
	int prefDay,prefMonth,prefYear;
	int prefs_week;
	int week;
	Intent informationIntent;
	Bundle bundle;
	int bundleDay;
	int bundleMonth;
	int bundleYear;
	private NewDadHelper mHelper;
	/**
	 * Spinner labels, whose positions are stored as datetypeSelectedIndex: 0 is due date and 1 is
	 * last period.
	 */
	String[] spinnerText = {"Due delivery date", "Last menstrual period"};
	/**
	 * Currently chosen date, with a 0-based month as in Calendar. It is seeded in updateUI,
	 * replaced by the date picker, and saved as PREFYEAR, PREFMONTH and PREFDAY.
	 */
	int mYear;
	int mMonth;
	int mDay;

	long diff;
	long days, numOfWeek;

	/**
	 * Back is consumed by returning true, so the activity only finishes if the user presses OK in
	 * the confirm dialog; other keys go to default handling.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			new AlertDialog.Builder(this)
			.setIcon(android.R.drawable.ic_dialog_alert)
			.setTitle("Exit")
			.setMessage("Are you sure you want to exit from this application?")
			.setNegativeButton(android.R.string.cancel, null)
			.setPositiveButton(android.R.string.ok,
					new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int which) {
					SettingsActivity.this.finish();
				}
			}).show();
			return true;
		}
		return super.onKeyDown(keyCode,msg);
	}


	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// The layout must be set before the findViewById calls below, or they find nothing.
		setContentView(R.layout.settings_layout);

		mHelper = new NewDadHelper(this);
		res = getResources();
		// The tips strings are only handed to CustomDialog when the Tips menu item is chosen.
		tipsArray = res.getStringArray(getResIdByName("Tips_array"));
		// prefs must be assigned before updateUI runs at the end of onCreate.
		prefs = getSharedPreferences(PREF_NAME, MODE_PRIVATE);

		aboutButton = (Button)findViewById(R.id.aboutButton);
		tellAFriendButton = (Button)findViewById(R.id.tellAFriendButton);
		saveButton = (Button)findViewById(R.id.saveButton);
		contactUsButton = (Button)findViewById(R.id.contactUsButton);
		motherNameText = (EditText)findViewById(R.id.motherNameText);
		tipsRadioButtonYes = (RadioButton)findViewById(R.id.tipsYesRadio);
		tipsRadioButtonNo = (RadioButton)findViewById(R.id.tipsNoRadio);
		tipsRadioGroup = (RadioGroup)findViewById(R.id.tipsRadioGroup);
		unitRadioButtonMetric = (RadioButton)findViewById(R.id.metricRadioButton);
		unitRadioButtonUS = (RadioButton)findViewById(R.id.usRadioButton);
		unitRadioGroup = (RadioGroup)findViewById(R.id.unitRadioGroup);

		unitRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any checked id other than metric, including -1 after a cleared check, counts as
				// US (2).
				if(checkedId == R.id.metricRadioButton)
				{
					// metric system is selected
					unitSelectedIndex = 1;
				}
				else
				{
					// us system is selected
					unitSelectedIndex = 2;
				}
			}
		});
		
		tipsRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if(checkedId == R.id.tipsYesRadio)
				{
					// yes radio button is selected
					tipsSelectedIndex = 1;
				}
				else
				{
					// no radio button is selected
					tipsSelectedIndex = 2;
				}
			}
		});

		aboutButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent aboutIntent = new Intent(SettingsActivity.this, AboutActivity.class);
				startActivity(aboutIntent);
			}
		});

		contactUsButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Builds a send intent with a recipient, subject and empty body, then opens a
				// chooser. Any exception from starting it is caught and ignored, so the tap then
				// has no effect.
				Intent contactUsIntent = new Intent(Intent.ACTION_SEND);
				contactUsIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"support@app.example"});
				contactUsIntent.putExtra(Intent.EXTRA_SUBJECT, "NewDad Android App Contact Us");
				contactUsIntent.putExtra(Intent.EXTRA_TEXT, "");
				contactUsIntent.setType("plain/text");
				try
				{
					startActivity(Intent.createChooser(contactUsIntent, "Contact Us"));

				}
				catch(Exception e)
				{

				}
			}
		});

		tellAFriendButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try
				{
					Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
					sharingIntent.setType("text/plain");
					sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, "NewDad App");
					startActivity(Intent.createChooser(sharingIntent, "Share using"));
				}
				catch(Exception e)
				{

				}
			}
		});

		saveButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v)
			{
				// To save data to Shared Preference
				saveSettingsToPreference();
			}

		});

		// Spinner positions line up with spinnerText indices because the adapter is built straight
		// from that array.
		dateSpinner = (Spinner)findViewById(R.id.dateSpinner);
		dateSpinner.setAdapter(new ArrayAdapter(this, android.R.layout.simple_dropdown_item_1line, spinnerText));
		dateSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

			public void onItemSelected(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				// arg2 is the selected position. This also runs after updateUI calls setSelection,
				// so the field matches what is shown.
				datetypeSelectedIndex = arg2;
			}

			public void onNothingSelected(AdapterView<?> arg0) {
			}
		});

		dateSelectButton = (Button)findViewById(R.id.seletDateButton); 
		dateDisplayText =(TextView)findViewById(R.id.selectedDateText);

		dateSelectButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v) {
				// showDialog builds the dialog through onCreateDialog only the first time and
				// reuses it afterwards, so its starting date comes from the values at first
				// opening.
				showDialog(DATE_DIALOG_ID);
			}
		});

		// display the saved settings
		updateUI();

	}

	// looks up the id of the array resource with the given name
	private int getResIdByName(String aString)
	{
		// getIdentifier returns 0 when no array resource has that name.
		String packageName = getPackageName();
		int resId = getResources().getIdentifier(aString, "array", packageName);

		return resId;
	}

	protected void onResume()
	{
		super.onResume();
		// Runs after onCreate's own updateUI call as well, and on every later resume, reloading
		// the saved values over the widgets.
		updateUI();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		// All three items share group 0 and order 0, so they appear in the order they are added.
		menu.add(0, SETTINGS_ITEM, 0, "Settings");
		menu.add(0, INFORMATION_ITEM, 0, "Information");
		menu.add(0, TIPS_ITEM, 0, "Tips");

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
		// Finishing and starting a fresh SettingsActivity rereads preferences, which drops any
		// unsaved edits.
		case SETTINGS_ITEM:
			finish();
			startActivity(new Intent(this, SettingsActivity.class));
			break;

		case INFORMATION_ITEM:
			finish();
			startActivity(new Intent(this, InformationActivity.class));
			break;

		case TIPS_ITEM:
			CustomDialog customDialog = new CustomDialog(SettingsActivity.this,tipsArray);
			customDialog.show();

			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected Dialog onCreateDialog(int id) {

		switch (id) {
		case DATE_DIALOG_ID:
			// The picker opens on mYear, mMonth and mDay as they are when the dialog is first
			// created.
			return new DatePickerDialog(this, mDateSetListener, mYear, mMonth, mDay);
		}

		return null;
	}

	private void updateDisplay() {
		// Shows month-day-year. For example, mMonth 11 and mDay 3 display as "12-3-" followed by
		// the year.
		dateDisplayText.setText(
				new StringBuilder()
				// Month is 0 based so add 1
				.append(mMonth + 1).append("-")
				.append(mDay).append("-")
				.append(mYear).append(""));
	}

	private void saveSettingsToPreference() {
		try
		{
			SharedPreferences.Editor editor = prefs.edit();

			// The name is trimmed before saving, and an empty name is stored as the empty string.
			String mothersName = motherNameText.getText().toString().trim();
			editor.putString("NAME", mothersName);
			
			editor.putInt("SELECTEDINDEX", datetypeSelectedIndex);

			// The month is stored 0-based, the same form updateUI reads back.
			editor.putInt("PREFMONTH", mMonth);
			editor.putInt( "PREFYEAR" , mYear);
			editor.putInt("PREFDAY" , mDay);

			editor.putInt("TipsSelectedIndex", tipsSelectedIndex);
			editor.putInt("UnitSelectedIndex", unitSelectedIndex);
			
			// commit writes the values before the toast and navigation run. Any exception inside
			// the try shows an error toast and leaves this screen open.
			editor.commit();
			Toast.makeText(getApplicationContext(),
					"Settings saved successfully",
					Toast.LENGTH_SHORT)
					.show();
			finish();
			Intent i = new Intent(this, InformationActivity.class); 
			startActivity(i);
		}
		catch(Exception e)
		{
			Toast.makeText(getApplicationContext(),
					"An error occured",
					Toast.LENGTH_SHORT)
					.show();	

		}
	}

	// update the User Interface
	private void updateUI()
	{			
		// sets the mothers name
		motherNameText.setText(prefs.getString("NAME", ""));

		// Default 1 selects "Last menstrual period" when nothing has been saved.
		datetypeSelectedIndex = prefs.getInt("SELECTEDINDEX", 1);
		dateSpinner.setSelection(datetypeSelectedIndex);

		selectedDay = Calendar.getInstance();
		today = Calendar.getInstance();

		//set current date to date picker
		mYear = selectedDay.get(Calendar.YEAR);
		mMonth = selectedDay.get(Calendar.MONTH);
		mDay = selectedDay.get(Calendar.DAY_OF_MONTH);

		// Each date part is checked on its own, so a missing key keeps today's value for that
		// part.
		if(prefs.contains("PREFMONTH"))
		{
			mMonth = prefs.getInt("PREFMONTH", 0);
		}

		if(prefs.contains("PREFYEAR"))
		{
			mYear = prefs.getInt("PREFYEAR", 0);
		}

		if(prefs.contains("PREFDAY"))
		{
			mDay = prefs.getInt("PREFDAY", 0);
		}

		// Uses the same month-day-year format as updateDisplay.
		dateDisplayText.setText(
				new StringBuilder()
				// Month is 0 based so add 1
				.append(mMonth + 1).append("-")
				.append(mDay).append("-")
				.append(mYear).append(""));

		// Default 1 checks Yes when no tips choice has been saved.
		tipsSelectedIndex = prefs.getInt("TipsSelectedIndex", 1);
		
		if(tipsSelectedIndex == 1)
		{
			tipsRadioButtonYes.setChecked(true);
		}
		else
		{
			tipsRadioButtonNo.setChecked(true);
		}
		
		// Default 1 checks metric when no unit choice has been saved.
		unitSelectedIndex = prefs.getInt("UnitSelectedIndex", 1);
		
		if(unitSelectedIndex == 1)
		{
			unitRadioButtonMetric.setChecked(true);
		}
		else
		{
			unitRadioButtonUS.setChecked(true);
		}

	}

	// the callback received when the user "sets" the date in the dialog

	///////////////////////////////// DATE PICKER //////////////////////////////////

	private DatePickerDialog.OnDateSetListener mDateSetListener =
		new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int year, 
				int monthOfYear, int dayOfMonth) {
			// The picked date updates both selectedDay and the m fields. Only the m fields are
			// saved, and only when Save is pressed.
			selectedDay.set(year, monthOfYear, dayOfMonth);
			mYear = year;
			mMonth = monthOfYear;
			mDay = dayOfMonth;
			updateDisplay();

		}
	};
}
