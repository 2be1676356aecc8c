/*
 * Ranking screen: it reads the user id, then passes a RankingLoader to
 * ProgressTask.runWithProgressDialog with a loading message. It keeps the returned dialog and
 * finds the rank list view for later filling.
 */
package com.velteto.wisdomgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import java.util.ArrayList;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.ProgressTask;

public class GameRanking extends Activity {
	
	ArrayList rankNames;
	ArrayList rankPoints;
	ListView rankingList;
	SimpleAdapter rankingAdapter;
	String userName = "";
	private ProgressDialog loadingDialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking);
		rankingList = (ListView)findViewById(R.id.rank_list);
		userName = new PreferenceStore(this).getUserId();
		// The loader gets this activity, so it can reach the package-private list, adapter and
		// user name fields.
		loadingDialog = ProgressTask.runWithProgressDialog(this, new RankingLoader(this), true, getString(R.string.loading));
	}

	@Override
	protected void onStart() {
		// Asks for the music service each time the screen becomes visible.
		startService(new Intent("com.angel.Android.MUSIC").setPackage(getPackageName()));
		super.onStart();
	}
}
