/*
 * Works like SimpleList, but also returns the "type" of the WithDrawOption matching the tapped
 * row. onCreate reads the "title" and "url" extras, builds an empty adapter, runs a
 * SimpleListBkLoader under a ProgressTask loading message and registers with AppConfig. A tap
 * returns "name", "value" and "type" with RESULT_OK and finishes.
 */
package com.velteto.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.ui.mypage.withdraw.WithDrawOption;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;

public class SimpleListBk extends Activity implements
		AdapterView.OnItemClickListener {
	ListView listView;
	String url;
	Handler handler = new Handler();

	ArrayList items = new ArrayList();
	ArrayAdapter adapter = null;
	Context context;
	String title;
	final Runnable loadTask = new SimpleListBkLoader(this);

	private void readIntentExtras() {
		Intent localIntent = getIntent();
		this.title = localIntent.getStringExtra("title");
		this.url = localIntent.getStringExtra("url");
	}

	public void loadData() {
		showLoading();
	}

	public void showLoading() {
		ProgressTask.runWithProgressMessage(this, loadTask, getResources()
				.getString(R.string.loading_process));

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.simplelist);
		this.context = this;
		readIntentExtras();
		setTitle(this.title);
		this.adapter = new ArrayAdapter(this,
				android.R.layout.simple_dropdown_item_1line);
		this.adapter
				.setDropDownViewResource(android.R.layout.simple_list_item_1);

		this.listView = ((ListView) findViewById(R.id.simple_list_view));
		this.listView.setAdapter(this.adapter);
		this.listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
		this.listView.setOnItemClickListener(this);
		loadData();
		AppConfig.getInstance().addActivity(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		String valueName = (String) this.adapter.getItem(position);
		String valueNum = String.valueOf(position);

		// items must line up index for index with the adapter rows and hold only WithDrawOption
		// objects; a shorter list throws IndexOutOfBoundsException and any other element type
		// throws ClassCastException.
		WithDrawOption option = (WithDrawOption) items.get(position);
		int type = option.getType();

		Intent intent = new Intent();
		intent.putExtra("name", valueName);
		intent.putExtra("value", valueNum);
		// Stored as an int extra, so the caller must read it with getIntExtra.
		intent.putExtra("type", type);
		setResult(RESULT_OK, intent);
		finish();
	}

}
