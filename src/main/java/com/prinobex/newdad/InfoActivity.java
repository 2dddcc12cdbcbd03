/*
 * Shows the current week's description from App_Static_Values, with "your wife" replaced by the
 * stored mother's name, and uses swipes on its scroll view both to change week and to jump to the
 * top or bottom. The tab host redraws it through the static RefreshHandlerInfo, which calls
 * updateUI directly.
 */
package com.prinobex.newdad;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import newdad.util.App_Static_Values;

public class InfoActivity extends Activity {

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		return InformationActivity.hanndleChildBackButtonPress(getParent(),
						keyCode, event) ? true : super.onKeyDown(keyCode, event);
	}

	TextView infoText1;
	private float initialX = 0.0f;
    private float initialY = 0.0f;
    private float deltaX = 0.0f;
    private float deltaY = 0.0f;
    
	private NewDadHelper mHelper;
	ScrollView scrollView1;
	/**
	 * Static so that InformationActivity.updateTabs can reach it; it is set again each time
	 * onCreate runs.
	 */
	public static RefreshHandlerInfo mRedrawHandlerInfo;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info_layout);
		mHelper = new NewDadHelper(this);
		this.infoText1 = (TextView)findViewById(R.id.infoText1);
		scrollView1 = (ScrollView)findViewById(R.id.scrollView1);
		updateUI();
		mRedrawHandlerInfo = new RefreshHandlerInfo();
		scrollView1.setOnTouchListener(new View.OnTouchListener() {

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
				            // Only a mostly horizontal swipe changes the week: with a deltaX of 60
				            // and a deltaY of 10, |60| > |10| and 60 > 20, so week_down runs.
				            if(Math.abs(deltaX)>Math.abs(deltaY)){ 
					            if(deltaX > 20)
					            	mHelper.week_down();
					            else
					            	if(deltaX < -20)
					            		mHelper.week_up();
				            }
				            // Because the listener consumes every touch, vertical swipes stand in
				            // for normal scrolling: an upward swipe of more than 20 pixels jumps
				            // to the bottom and a downward one jumps to the top. A diagonal swipe
				            // can both change the week and jump.
				            if(deltaY< -20)
				            	((ScrollView) v).fullScroll(View.FOCUS_DOWN);
				            else
				            	if(deltaY >20)
				            		((ScrollView) v).fullScroll(View.FOCUS_UP);
				        }
					} catch (InterruptedException e) {
					}
				}
				return true;
			}
		});

	}
	@Override
	protected void onResume() {
		super.onResume();
		updateUI();
	}
	class RefreshHandlerInfo extends Handler {
	     
		@Override
	    public void handleMessage(Message msg) {
	    	updateUI();
	    }
	}
	private void updateUI(){
		String input = App_Static_Values.infoText;
		// An empty name leaves the text as it is; otherwise both capitalisations of the phrase are
		// replaced.
		if(!App_Static_Values.mothersName.equals(""))
			input = input.replace("your wife", App_Static_Values.mothersName).replace("Your wife", App_Static_Values.mothersName);
		
		infoText1.setText(input);
		// Each redraw, such as one after a week change, starts the reader at the top of the new
		// text.
		scrollView1.fullScroll(View.FOCUS_UP);
	}
}
