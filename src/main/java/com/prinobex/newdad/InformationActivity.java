/*
 * Hosts the main screen: a tab host with the Info and Facts activities as tabs, the week number, a
 * progress bar, up/down/reset controls and an ad banner. NewDadHelper computes the week, writes
 * the derived texts into App_Static_Values, then calls RefreshHandler.refresh, whose updateTabs
 * redraws the visible tab and the progress display. onCreate must run before any helper update,
 * since it creates the static handler. onResume reloads the data from preferences each time the
 * screen returns, and may show a tip dialog first. The static back-key helper gives the child tabs
 * a shared exit prompt.
 */
package com.prinobex.newdad;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TabActivity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.util.Calendar;
import java.util.Random;

import newdad.util.App_Static_Values;

@SuppressWarnings("deprecation")
public class InformationActivity extends TabActivity {
	
	private static final int SETTINGS_ITEM = 1;
	private static final int INFORMATION_ITEM = 2;
	private static final int TIPS_ITEM = 3;
		
	/**
	 * Name of the preferences file; NewDadHelper uses the same name, so both read the same stored
	 * settings.
	 */
	public static String WEEK_PREF = "pref";

	Intent infoIntent;
	Intent factsIntent;
	SharedPreferences pref;

	String[] tipsArray; 
	LinearLayout tipsLayout;
	
	int current_week = 0;
	int total_week = 0; 
	int percentageValue = 0;
	Resources res;
	
	TabHost tabHost;
	TabWidget tabWidget;
	int unitSelectedIndex = 1;
	
	private float initialX = 0.0f;
    private float initialY = 0.0f;
    private float deltaX = 0.0f;
    private float deltaY = 0.0f;
    
    Bundle weekBundle;
    int bundleIndex;
    ImageView upImage;
    ImageView downImage;
    ImageView resetImage;
    
    TextView tipText;
    TextView weekNumberText;
    
    Calendar selectedDate;
    int mYear;
    int mMonth;
    int mDay;
    int prefYear;
    int prefMonth;
    int prefDay;
    int prefIndex;
    int prefs_week;
    int updated_week;
    long diff;
    long days;
    long numOfWeek;
    
    /**
     * Static so that NewDadHelper can post refreshes without holding a reference to this activity;
     * it is replaced on every onCreate.
     */
    public static RefreshHandler mRedrawHandler; 

    
    private NewDadHelper mHelper;

    private ProgressBar progress; 
    TextView percentageProgress;
    TextView infoTitle;
    TextView factsTitle;
    /**
     * Called by the tab children with their parent activity. For the back key it shows an exit
     * confirmation whose OK finishes that activity, and it returns true so the child skips its
     * default back handling; any other key returns false.
     */
    public static boolean hanndleChildBackButtonPress(final Activity activity,
			int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			(new AlertDialog.Builder(activity))
					.setIcon(android.R.drawable.ic_dialog_alert)
					.setTitle("Exit")
					.setMessage(
							"Are you sure you want to exit from this application?")
					.setNegativeButton(android.R.string.cancel, null)
					.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() 
					{

						public void onClick(DialogInterface dialog, int which) 
						{
							activity.finish();
						}
					}).show();
			return true;
		} else 
		{
			return false;
		}
	}
    @Override
    public void onCreate(Bundle savedInstanceState) {  
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        res = getResources();

        mHelper = new NewDadHelper(this);
        
        mRedrawHandler = new RefreshHandler();
        
        // The tips array is looked up by name through the same helper that finds the week arrays,
        // not through a generated constant.
        tipsArray = res.getStringArray(mHelper.getResIdByName("Tips_array"));
        percentageProgress = (TextView)findViewById(R.id.percentageProgressText);
        weekNumberText = (TextView)findViewById(R.id.weekNumberText);

    	this.total_week = 40;
		AdView adview = (AdView)findViewById(R.id.adView);
		AdRequest re = new AdRequest();
		re.setGender(AdRequest.Gender.MALE);
		adview.loadAd(re);
    	upImage = (ImageView)findViewById(R.id.upImage);
    	// Up, down and reset only delegate to the helper, which rewrites the static values and
    	// schedules a redraw.
    	upImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mHelper.week_up();
				
			}
		});
    	downImage = (ImageView)findViewById(R.id.downImage);
    	downImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mHelper.week_down();
			}
		});
    	resetImage = (ImageView)findViewById(R.id.resetImage);
    	resetImage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {

				mHelper.week_init();
				
			}
		});
        
        tabHost = (TabHost)findViewById(android.R.id.tabhost);
        tabWidget = (TabWidget) findViewById(android.R.id.tabs);

        factsIntent = new Intent(this,FactsActivity.class);
        infoIntent = new Intent(this,InfoActivity.class);

        // Each tab needs its own indicator view, so the layout is inflated again for the second
        // tab.
        View tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
        TextView textFacts = ((TextView)tabIndicator.findViewById(R.id.title));
        textFacts.setText("Facts");
        
        TabHost.TabSpec spec1 = tabHost.newTabSpec("tab1").setContent(factsIntent).setIndicator(tabIndicator);

        tabIndicator = LayoutInflater.from(this).inflate(R.layout.tab_indicator, getTabWidget(), false);
        TextView textInfo = ((TextView)tabIndicator.findViewById(R.id.title));
        textInfo.setText("Info");
        
        TabHost.TabSpec spec2 = tabHost.newTabSpec("tab2").setContent(infoIntent).setIndicator(tabIndicator);

        
        // Info is added first, so it is tab index 0 and Facts is index 1; updateTabs relies on
        // this order.
        tabHost.addTab(spec2);
        tabHost.addTab(spec1);
        tabHost.setup();

        progress = (ProgressBar)findViewById(R.id.progressBar);
        // Uses the same swipe rule as the Facts tab: a move of more than 20 pixels to the right
        // goes back a week, and one to the left goes forward. Consuming the events keeps the
        // progress bar from handling them itself.
        progress.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				synchronized (event) {
					try {
						event.wait(16);
						if (event.getAction() == MotionEvent.ACTION_DOWN) {
				            deltaY=0.0f;
				            deltaX=0.0f;
				            initialX = event.getRawX();
				            initialY = event.getRawY();
				        }
				        if (event.getAction() == MotionEvent.ACTION_UP)
				        {
				        	deltaX = event.getRawX() - initialX;
				            deltaY = event.getRawY() - initialY;
				            if(deltaX > 20)
				            	mHelper.week_down();
				            else
				            	if(deltaX < -20)
				            		mHelper.week_up();
				        }
					} catch (InterruptedException e) {
					}
				}
				return true;
			}
		});
    }
    public int getrandom(int min,int max) {
        Random rand = new Random();
        int randomNum = rand.nextInt((max - min) + 1) + min;
        return randomNum;
    }
	class RefreshHandler extends Handler {
	     
		@Override
	    public void handleMessage(Message msg) {
	    	// Runs on the looper of the thread that created the handler, the one that ran
	    	// onCreate.
	    	updateTabs();
	    }
	     
	     public void refresh() {
	        // Removing pending messages first merges a burst of calls, so several week changes
	        // made before the queue runs produce a single redraw.
	        removeMessages(0);
	        sendMessage(obtainMessage(0));
	     }
	}
	@Override
	protected void onResume() {

		super.onResume();	
		
    	pref = getSharedPreferences(WEEK_PREF, MODE_PRIVATE);          

    	// A stored value of 1, which is also the default when nothing is saved, shows a tip dialog
    	// every time the screen resumes.
    	int index = pref.getInt("TipsSelectedIndex", 1);
    	if(index == 1){    	
        	CustomDialog cd = new CustomDialog(this,tipsArray);
        	cd.show();

    	}
    	
		// Rereads the date, mode and name from preferences, so changes made in settings take
		// effect here; it ends by scheduling updateTabs.
		mHelper.initData();
	}
	public void updateTabs() {		
		// The child's handler is called directly rather than queued, so the visible tab redraws
		// synchronously before the header does; only the visible tab is refreshed here.
		if(tabHost.getCurrentTab()==1)
			FactsActivity.mRedrawHandler.handleMessage(FactsActivity.mRedrawHandler.obtainMessage());
		else
			InfoActivity.mRedrawHandlerInfo.handleMessage(InfoActivity.mRedrawHandlerInfo.obtainMessage());
		int current_week = App_Static_Values.iCurrentWeek;
		int total_week = App_Static_Values.iTotalWeek;
		
		weekNumberText.setText(""+current_week);
		// Integer division truncates: week 13 of 40 gives 1300 / 40 = 32, shown as "32% (13/40)".
		this.percentageValue = (current_week*100)/total_week;
		percentageProgress.setText(percentageValue+"% ("+current_week+"/"+total_week+")");  

		progress.setProgress(this.percentageValue);
	}
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

    	// These item ids are the constants that onOptionsItemSelected switches on.
    	menu.add(0, SETTINGS_ITEM, 0, "Settings");
    	menu.add(0, INFORMATION_ITEM, 0, "Information");
    	menu.add(0, TIPS_ITEM, 0, "Tips");
        return super.onCreateOptionsMenu(menu);
    }
    public boolean onOptionsItemSelected(MenuItem item) {
    	switch (item.getItemId())
    	{
	    	case SETTINGS_ITEM:
				// This activity finishes before the settings screen starts, so it does not stay on
				// the back stack.
				finish();
	    		startActivity(new Intent(InformationActivity.this, SettingsActivity.class));	    			
	    		break;
	    	case INFORMATION_ITEM:
				// A new instance rebuilds the tabs and runs onResume again, which reloads all
				// data.
				finish();
				startActivity(new Intent(InformationActivity.this, InformationActivity.class));	    			

				break;
	    	case TIPS_ITEM:
				CustomDialog cd = new CustomDialog(this,tipsArray);
	        	cd.show();

				break;
    	}

    	return super.onOptionsItemSelected(item);
    }

}
