/*
 * Activity listing a user's exchanges. onCreate wires the back button and item clicks to helper
 * listeners, stores the "userid" extra, then starts ExchangeListLoadTask behind a loading progress
 * dialog. onRestart starts the same task again, so the list is reloaded whenever the user returns
 * to this screen.
 */
package com.velteto.ui.pointsshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;
import java.util.List;

public class ExchangeList extends Activity {
	ProgressDialog progressDialog;
	ArrayList items;
	PointsHistoryAdapter adapter;
	ExchangeListHandler itemAdapter = new ExchangeListHandler(this);
	List orderList;
	ListView listView;
	Button backButton;
	String userId = "";
	ExchangeListClickListener clickListener = new ExchangeListClickListener(this);
	private void showProgressDialog() {
		progressDialog = ProgressTask.runWithProgressDialog(this,
				new ExchangeListLoadTask(this), true, getResources()
						.getString(R.string.loading));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_points);

		backButton = (Button) findViewById(R.id.back_btn);
		backButton.setOnClickListener(clickListener);
		listView = (ListView) findViewById(R.id.lv_points);
		listView.setOnItemClickListener(new ExchangeListItemClickListener(this));

		AppConfig.getInstance().addActivity(this);
		// The extra is read before loading starts; if the launching intent lacks it, userId
		// becomes null, replacing the "" default.
		userId = getIntent().getStringExtra("userid");
		showProgressDialog();
		
	}

	@Override
	protected void onRestart() {
		showProgressDialog();
		super.onRestart();
	}

	
}
