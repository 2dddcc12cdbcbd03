/*
 * Computes the pregnancy week from the stored date and mode, loads that week's text and
 * measurements from a string-array resource named after the week, formats them into
 * App_Static_Values, and asks InformationActivity's handler to redraw. Every change of week,
 * whether from initData, week_up, week_down or week_init, passes through updateAppStaticValues,
 * the one place where the shared display values are written.
 */
package com.prinobex.newdad;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import java.util.Calendar;

import newdad.util.App_Static_Values;

public class NewDadHelper {
	/**
	 * Must match InformationActivity.WEEK_PREF so that both classes read the same preferences
	 * file.
	 */
	public static String WEEK_PREF = "pref";
	int unitSelectedIndex = 1;
	
	
	private Activity mContext;
	public NewDadHelper(Activity context){
		mContext = context;
	}
	
	public void initData(){
		int current_week = 0;
		int total_week = 40; 
		
    	SharedPreferences pref = mContext.getSharedPreferences(WEEK_PREF, Context.MODE_PRIVATE);            	
    	
    	// The default is the same phrase InfoActivity replaces, so with no stored name the text
    	// reads unchanged.
    	App_Static_Values.mothersName = pref.getString("NAME","your wife");

        
    	Calendar selectedDate = Calendar.getInstance();
        
    	// A missing date defaults to today, which gives week 40 in due-date mode and week 0,
    	// raised to 1, in the other mode.
    	int mYear = pref.getInt("PREFYEAR", selectedDate.get(Calendar.YEAR));
		int mMonth = pref.getInt("PREFMONTH", selectedDate.get(Calendar.MONTH));
		int mDay = pref.getInt("PREFDAY", selectedDate.get(Calendar.DAY_OF_MONTH));
		unitSelectedIndex = pref.getInt("UnitSelectedIndex",1);
		int prefIndex = pref.getInt("SELECTEDINDEX", 0);
		selectedDate = Calendar.getInstance();
		selectedDate.set(mYear, mMonth, mDay);
    	Calendar today = Calendar.getInstance();
    	// Mode 0 treats the date as the due date and counts the whole weeks remaining: a date 75
    	// days ahead gives 10 weeks, so the week is 40 - 10 = 30.
    	if(prefIndex == 0){
    		long diff = selectedDate.getTimeInMillis() - today.getTimeInMillis(); 
    		long days = diff / (1000 * 60 * 60 * 24);
    		long numOfWeek = days/7;
    		current_week = total_week - (int)numOfWeek;
    	}
    	// Mode 1 treats the date as the start and counts the whole weeks elapsed; any other mode
    	// value leaves the week at 0, which the clamp raises to 1.
    	if(prefIndex == 1){
    		long diff = today.getTimeInMillis() - selectedDate.getTimeInMillis(); 
    		long days = diff / (1000 * 60 * 60 * 24);
    		long numOfWeek = days/7;
    		current_week = (int) numOfWeek;
    	}
    	// Keeps the week between 1 and 40 before it selects a resource array.
    	if(current_week > total_week){
    		current_week = total_week;
    	}else{
    		if (current_week < 1)
    			current_week = 1;
    	}
    	updateAppStaticValues(current_week);
	}
	public void updateAppStaticValues(int week){
		App_Static_Values.iCurrentWeek = week;
    	SharedPreferences pref = mContext.getSharedPreferences(WEEK_PREF, Context.MODE_PRIVATE);        
    	unitSelectedIndex = pref.getInt("UnitSelectedIndex",1);
		App_Static_Values.current_week = week+"";
		// The week number picks the array, so week 12 reads week_12. Its four entries are the
		// description, the size, the length in inches and the weight with an lb or oz suffix; the
		// literal "null" marks a missing measurement.
		String arrayname = "week_" + Integer.toString(week);
        
        Resources res = mContext.getResources();
        String[] data = res.getStringArray(this.getResIdByName(arrayname));
        
        App_Static_Values.infoText = data[0];
        
        if(data[1].equals("null") )
        	App_Static_Values.size = "Size: Nothing yet";
        else
        	App_Static_Values.size = "Size: " + data[1];
        
        if(data[2].equals("null") )
        	App_Static_Values.length = "Length: Nothing yet";
        else
        	if(unitSelectedIndex == 1)
        		App_Static_Values.length = "Length: " + convertUstoMetricLength(data[2]) + " cm"; 
            else
            	App_Static_Values.length = "Length: " + data[2] + "\"";

        if(data[3].equals("null") )
        	App_Static_Values.weigth = "Weight: Nothing yet";
        else
        	if(unitSelectedIndex == 1){
        		String output = convertUstoMetricWeight(data[3]);
        		// Metric weights of 2000 grams or more switch to kilograms: 7.5lb becomes 3402
        		// grams and is shown as "3.4 kg".
        		if (Integer.parseInt(output) >= 2000)
        		{
        			
        						Float temp = Float.parseFloat(output)/1000;
        			
        			App_Static_Values.weigth = "Weight: "+ String.format("%.1f",temp) + " kg" ;
        		}
        		else
        			App_Static_Values.weigth = "Weight: "+ output + " grams" ;
        	}
            else
            	App_Static_Values.weigth = "Weight: " + data[3]; 

        // The redraw is scheduled only after all shared values are written, so the tabs never show
        // fields from two different weeks.
        updateUI();
	}
	private String convertUstoMetricLength(String inputLength) {
		String outputLength;
		Float temp = Float.parseFloat(inputLength);
		temp = temp * 2.54f;
		// distance from the whole centimetre, after rounding to two decimals
		double test = Math.round(temp.doubleValue() * 100.0) / 100.0 - temp.intValue();
		// A result within 0.05 of a whole centimetre prints with no decimals; 10 inches gives
		// 25.4, which is 0.4 away, so it prints "25.4".
		if (Math.abs(test) <=0.05)
		{
			 outputLength = String.format("%d", temp.intValue());	
		}else
			 outputLength = String.format("%.1f", temp);
		

		return outputLength;
	}
	private String convertUstoMetricWeight(String inputWeight) {
		String outputWeight;
		Float temp;

		if (inputWeight.contains("lb"))
		{
			temp = Float.parseFloat(inputWeight.replace("lb",""));
			// Rounds up to whole grams: 1.5lb gives 680.385, which becomes 681. The string "681.0"
			// then loses its ".0" so that updateAppStaticValues can parse it as an integer.
			temp = (float) Math.ceil(temp * 453.59f);

			outputWeight = ""+ temp;
		}else
		{
		    temp = Float.parseFloat(inputWeight.replace("oz",""));

			// For example, 2oz gives 56.68, which rounds up to 57 grams.
			temp = (float) Math.ceil(temp * 28.34f);
			outputWeight = ""+ temp;
		}
		if(outputWeight.endsWith(".0") )
			outputWeight = outputWeight.replace(".0", "");

		return outputWeight;
}
	public int getResIdByName(String aString) {
		String packageName = mContext.getPackageName();
		// getIdentifier returns 0 when the package has no array resource with this name.
		int resId = mContext.getResources().getIdentifier(aString, "array",
						packageName);
		return resId;
	}
	public void updateUI(){
		// Depends on InformationActivity.onCreate having already set the static handler.
		InformationActivity.mRedrawHandler.refresh();
	}
	public void week_down(){
		int current_week = App_Static_Values.iCurrentWeek;
		 // Week 1 is the floor, so going down from it does nothing.
		 if(current_week == 1)
			 return;
    		if (--current_week > 0 && current_week <= 40){
    			updateAppStaticValues(current_week);    			
    		}
	}
	public void week_up(){
		int current_week = App_Static_Values.iCurrentWeek;
		int total_week = App_Static_Values.iTotalWeek;
		 // The upper limit comes from iTotalWeek, not from the fixed 40 that initData clamps to.
		 if(current_week == total_week)
			 return;
   		if (++current_week > 0 && current_week <= total_week){
   			updateAppStaticValues(current_week);    			
   		}
	}
	public void week_init() {
		// Recomputes the week from the stored date, discarding any stepping done with week_up or
		// week_down.
		initData();
	}
	

}
