/*
 * Shows a two-button confirm layout; cancel and OK each get a listener built with this activity,
 * and their behaviour lives in those listener classes.
 */
package com.velteto.ui.mypage;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

import com.velteto.R;

public class IPackage extends Activity {
	Button okButton;
	Button cancelButton;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mypage_package_comfirm);
		okButton = (Button)findViewById(R.id.packageComfirm_okBtn);
		cancelButton = (Button)findViewById(R.id.packageComfirm_cancelBtn);
		cancelButton.setOnClickListener(new CloseClickListener(this));
		okButton.setOnClickListener(new PayClickListener(this));
	}
}
