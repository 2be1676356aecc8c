/*
 * Menu screen that starts one of three quiz modes. The two paid modes start only when
 * MainActivity.debt plus the stored "debt" value covers their cost, and they charge that cost by
 * rewriting "debt" before launching. The endless mode starts without a check. Each paid button's
 * label shows its cost, taken from MainActivity's static fields.
 */
package com.velteto.wisdomgame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;

public class ChooseActivity extends Activity implements View.OnClickListener{
	private Button gameButton;
	private Button timeModeButton;
	private Button endlessButton;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choice);
		
		gameButton = (Button)findViewById(R.id.btn_choice_game);
		timeModeButton = (Button)findViewById(R.id.btn_choice_time_mode);
		endlessButton = (Button)findViewById(R.id.btn_choice_endless);
		gameButton.setOnClickListener(this);
		timeModeButton.setOnClickListener(this);
		endlessButton.setOnClickListener(this);
		
		// The labels are set only in onCreate, so a later change to coinCount or playCount shows
		// only after the screen is created again.
		gameButton.setText(getString(R.string.decrease)+MainActivity.coinCount);
		timeModeButton.setText(getString(R.string.decrease)+MainActivity.playCount);
	}
	
	@Override
	protected void onStart() {
		// The music service is started by an implicit action limited to this package. The call
		// repeats on every onStart, so returning to this screen asks for it again.
		startService(new Intent("com.angel.Android.MUSIC").setPackage(getPackageName()));
		super.onStart();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_choice_game:
			// The spendable balance is MainActivity.debt plus the stored "debt" value, and each
			// paid game lowers "debt" by the cost. For example, with MainActivity.debt 10, debt -3 and a cost
			// of 5, the balance is 7, so the game may start and debt becomes -8.
			if ((MainActivity.debt + FileStorage.readDoubleFromFile(this, "debt")) >= MainActivity.coinCount) {
				FileStorage.saveStringToFile(this,
						"debt", String.valueOf((FileStorage
								.readDoubleFromFile(this, "debt") - MainActivity.coinCount)));
				startActivity(new Intent().setClass(this, Game.class));
				ToastUtils.showToast(this, getString(R.string.decrease)+MainActivity.coinCount);
			} else {
				ToastUtils.showToast(this,getString(R.string.notenough));
			}
			break;
		// This is the same check and charge as the game button, with playCount as the cost and the
		// timed mode as the target.
		case R.id.btn_choice_time_mode:
			if ((MainActivity.debt + FileStorage.readDoubleFromFile(this, "debt")) >= MainActivity.playCount){
				FileStorage.saveStringToFile(this,
						"debt", String.valueOf((FileStorage
								.readDoubleFromFile(this, "debt") - MainActivity.playCount)));		
				startActivity(new Intent().setClass(this, GameTimeMode.class));
				ToastUtils.showToast(this, getString(R.string.decrease)+MainActivity.playCount);
			}else {
				ToastUtils.showToast(this,getString(R.string.notenough));
			}
			break;
		// Endless mode has no cost check and no charge.
		case R.id.btn_choice_endless:
			startActivity(new Intent().setClass(this, GameEndlessMode.class));
			break;
		}
	}
}
