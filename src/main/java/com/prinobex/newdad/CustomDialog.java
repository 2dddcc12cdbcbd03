/*
 * Shows one randomly chosen tip from the supplied array in an untitled dialog, where the Next
 * button draws another tip and the Cancel button dismisses the dialog; the tip on screen is also
 * stored in App_Static_Values.randomTip.
 */
package com.prinobex.newdad;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import java.util.Random;

import newdad.util.App_Static_Values;

public class CustomDialog extends Dialog implements android.view.View.OnClickListener {

	Context mContext;
	TextView tipText;
	Button nextButton;
	Button cancelButton;
	int tipsNumber;
	String[] tips;
	
	public CustomDialog(Context context,String[] t) {
		super(context);
		mContext = context;
		tips = t;
		// Must come before setContentView, since window features can only be requested before the
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.tips_popup_dialog);
		tipsNumber = getrandom(0, 49);
		App_Static_Values.randomTip = tips[tipsNumber];
		tipText = (TextView)findViewById(R.id.tiptextview);
		nextButton = (Button)findViewById(R.id.button1);
		cancelButton = (Button)findViewById(R.id.button2);
		tipText.setText(App_Static_Values.randomTip);
		
		nextButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

	}
	@Override
	public void onClick(View v) {
		if (v == nextButton){
			// Draws an index from 0 to 49 again, so consecutive taps can show the same tip twice.
			tipsNumber = getrandom(0, 49);
			App_Static_Values.randomTip = tips[tipsNumber];
			tipText.setText(App_Static_Values.randomTip);
		}else
			if(v == cancelButton){
			dismiss();
		}
	}
	public int getrandom(int min,int max) {
		Random rand = new Random();
		// nextInt(max - min + 1) yields 0 to max - min, then min shifts it; for (0, 49) that is
		// nextInt(50), giving 0 to 49 inclusive.
		int randomNum = rand.nextInt((max - min) + 1) + min;
		return randomNum;
	}

}
