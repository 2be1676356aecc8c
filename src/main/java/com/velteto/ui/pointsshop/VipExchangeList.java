/*
 * VIP variant of the exchange list. onCreate sets up the back button, an empty-state text and item
 * clicks, stores the "userid" extra and starts HistoryLoadTask behind a progress dialog. onRestart
 * runs the load again, so returning to the screen refreshes the list. The layout, views and
 * strings are looked up by raw resource ids.
 */
package com.velteto.ui.pointsshop;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.util.ProgressTask;

import java.util.ArrayList;
import java.util.List;

public class VipExchangeList extends Activity
{
  ProgressDialog progressDialog;
  ArrayList items;
  PointsHistoryAdapter adapter;
  HistoryHandler itemAdapter = new HistoryHandler(this);
  List orderList;
  ListView listView;
  Button backButton;
  String userId = "";
  TextView emptyText;
  BackClickListener clickListener = new BackClickListener(this);

  private void showProgressDialog() { this.progressDialog = ProgressTask.runWithProgressDialog(this, new HistoryLoadTask(this), true, getResources().getString(2131165242)); }

  protected void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    setContentView(2130903060);
    this.backButton = ((Button)findViewById(2131361884));
    this.emptyText = ((TextView)findViewById(2131361885));
    this.emptyText.setText(getString(2131165685));
    this.backButton.setOnClickListener(this.clickListener);
    this.listView = ((ListView)findViewById(2131361887));
    this.listView.setOnItemClickListener(new ExchangeItemClickListener(this));
    AppConfig.getInstance().addActivity(this);
    // Read before the load task starts; userId becomes null if the launching intent lacks the
    // extra.
    this.userId = getIntent().getStringExtra("userid");
    showProgressDialog();
  }

  protected void onRestart()
  {
    showProgressDialog();
    super.onRestart();
  }
}
