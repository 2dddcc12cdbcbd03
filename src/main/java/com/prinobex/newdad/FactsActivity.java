/*
 * Shows the current week's size, length and weight lines, which NewDadHelper writes into
 * App_Static_Values, and turns horizontal swipes on the scroll view into week changes. The tab
 * host redraws it by calling the static RefreshHandler directly, and onResume redraws from the
 * same shared values.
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

public class FactsActivity extends Activity {
	/**
	 * Static so that InformationActivity.updateTabs can reach the live instance; it is replaced
	 * each time onCreate runs.
	 */
	public static RefreshHandler mRedrawHandler;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		// Back goes to the parent tab activity, which shows the exit confirmation; any other key
		// falls through to the default handling.
		return InformationActivity.hanndleChildBackButtonPress(getParent(),
						keyCode, event) ? true : super.onKeyDown(keyCode, event);
	}
	public TextView sizeText;
	public TextView lengthText;
	public TextView weigthText;
	private NewDadHelper mHelper;
	private float initialX = 0.0f;
    private float initialY = 0.0f;
    private float deltaX = 0.0f;
    private float deltaY = 0.0f;
    ScrollView scrollView1;
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.facts_layout);
		mHelper = new NewDadHelper(this);
		sizeText = (TextView)findViewById(R.id.textSize);
		lengthText = (TextView)findViewById(R.id.textLength);
		weigthText = (TextView)findViewById(R.id.textWeigth);
		updateUI();
		mRedrawHandler = new RefreshHandler();
		scrollView1 = (ScrollView)findViewById(R.id.scrollView1);
		scrollView1.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				synchronized (event) {
					try {
						event.wait(16);
						// DOWN records the start point in raw screen coordinates, and the later UP
						// is measured against it.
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
				            // A rightward swipe of more than 20 pixels goes back a week and a
				            // leftward one goes forward; for example, a start x of 300 and an end
				            // x of 250 give a deltaX of -50, so week_up runs.
				            if(deltaX > 20)
				            	mHelper.week_down();
				            else
				            	if(deltaX < -20)
				            		mHelper.week_up();
				        }
					} catch (InterruptedException e) {
					}
				}
				// Returning true consumes every touch, so the ScrollView's own drag handling never
				// receives them.
				return true;
			}
		});
	}
	@Override
	protected void onResume() {
		super.onResume();		
		updateUI();
	}
	class RefreshHandler extends Handler {
	     
		@Override
	    public void handleMessage(Message msg) {
	    	updateUI();
	    }
	}
	private void updateUI(){
		sizeText.setText(App_Static_Values.size);
		lengthText.setText(App_Static_Values.length);
		weigthText.setText(App_Static_Values.weigth);
	}
}
