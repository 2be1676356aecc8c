/*
 * Shows the help screen, filling its text view with the instruction text that TopicLoader stored
 * in MainActivity. It starts the music service whenever the screen becomes visible.
 */
package com.velteto.wisdomgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class InstructionActivity extends Activity{
	private TextView instructionView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.instruction_view);
		
		
		instructionView = (TextView)findViewById(R.id.instructionText);
		instructionView.setText(MainActivity.instructionText);
		
		
	}

	@Override
	protected void onStart() {
		startService(new Intent("com.angel.Android.MUSIC").setPackage(getPackageName()));
		super.onStart();
	}
}
