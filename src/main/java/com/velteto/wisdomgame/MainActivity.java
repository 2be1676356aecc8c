/*
 * Runs the quiz home screen. On creation it opens the database and creates the debt, local_point
 * and topic_version files with defaults if they are absent. On a first run it seeds topics from
 * the bundled SQL script, then starts TopicLoader behind a progress dialog to sync topics and user
 * data. Its public static fields hold the user profile and game settings that the other screens
 * read. Pressing back stops the music and uploads pending points on a background thread.
 */
package com.velteto.wisdomgame;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.FileStorage;
import com.velteto.util.ProgressTask;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class MainActivity extends Activity implements
		android.view.View.OnClickListener {

	private Button startButton, helpButton, rankButton;
	
	public static int playCount;
	public static int coinCount;
	public static int costPerPlay;
	public static int localPoint;
	public static int rankPoint;
	public static int timeLimit;
	public static double debt;
	public static String userName;
	public static String musicOn;
	public static String nickname;
	public static String instructionText;
	
	public static Intent musicIntent;
	
	private ProgressDialog progressDialog;
	
	/**
	 * Set in onCreate before any screen formats debt with it. It keeps one decimal, so with the
	 * default HALF_EVEN rounding 2.25 shows as 2.2.
	 */
	public static DecimalFormat pointFormat;
	
	private void initViews() {
		
		DatabaseHelper.getDatabase(MainActivity.this);
		
		String debtFilePath = this.getFilesDir().getAbsolutePath()+"/"+ "debt";
		
		String localPointFilePath =this.getFilesDir().getAbsolutePath()+"/"+ "local_point";
		
		String topicVersionFilePath = this.getFilesDir().getAbsolutePath()+"/"+ "topic_version";
		
		File debtFile = new File(debtFilePath);
		if(!debtFile.exists()){
			FileStorage.saveStringToFile(this, "debt", "0");
		}
		
		File localPointFile = new File(localPointFilePath);
		if(!localPointFile.exists()){
			FileStorage.saveStringToFile(this, "local_point", "0");
		}
		
		// A missing topic_version file marks a first run: the version is set to 1 and
		// SqlScriptRunner seeds the table. progressDialog is then overwritten by the loader's
		// dialog below.
		File topicVersionFile = new File(topicVersionFilePath);
		if(!topicVersionFile.exists()){
			FileStorage.saveStringToFile(this, "topic_version", "1");
			//进度条显示
			progressDialog = ProgressTask.runWithProgressDialog(MainActivity.this, new SqlScriptRunner(MainActivity.this), true,getString(R.string.please_wait));
		}
		
		//获取用户信息
		userToken  = new PreferenceStore(this).getUserId();
		// TopicLoader is started only after userToken has been read, because it signs its requests
		// with that id.
		progressDialog = ProgressTask.runWithProgressDialog(MainActivity.this, new TopicLoader(MainActivity.this), true, getString(R.string.please_wait));
		
		startButton = (Button) findViewById(R.id.startButton);
		startButton.setOnClickListener(this);
		helpButton = (Button) findViewById(R.id.helpButton);
		helpButton.setOnClickListener(this);
		rankButton = (Button) findViewById(R.id.rankButton);
		rankButton.setOnClickListener(this);

		musicIconView = (ImageView) findViewById(R.id.musicIcon);
		titleText = (TextView) findViewById(R.id.title);
		nicknameText = (TextView) findViewById(R.id.nicknameText);
		pointText = (TextView) findViewById(R.id.main_pointText);
		debtTextView = (TextView) findViewById(R.id.debtText);
		
		musicIntent = new Intent("com.angel.Android.MUSIC").setPackage(getPackageName());

	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.startButton:
			startActivity(new Intent().setClass(this, ChooseActivity.class));
			break;
		case R.id.helpButton:
			startActivity(new Intent().setClass(this, InstructionActivity.class));
			break;
		case R.id.rankButton:
			startActivity(new Intent().setClass(this, GameRanking.class));
			break;
		default:
			break;
		}
	}

	String userToken = "";

	TextView titleText, nicknameText, pointText,debtTextView;

	ImageView musicIconView;
	String currentVersion = "1";
	ArrayList topicList;
	String topicVersion;
	
	/**
	 * TopicLoader calls this from its run method after parsing topics. Each topic id is trimmed;
	 * the row is updated when hasTopic reports it and inserted otherwise. The version is saved
	 * only after all topics are written, and only if the response carried a non-empty version.
	 */
	final void saveTopics(){
		for (int i = 0; i < topicList.size(); i++) {
			String id = ((Topic) topicList.get(i)).getId().trim();
			if (TopicDatabase.hasTopic(this, id)) {
				TopicDatabase.updateTopic(this,
						((Topic) topicList.get(i)).getId().trim(),
						((Topic) topicList.get(i)));
			} else {
				TopicDatabase.insertTopic(this, ((Topic) topicList.get(i)));

			}
		}
		
		//保存版本号
		if(topicVersion!=null && !topicVersion.equals("")){
			FileStorage.saveStringToFile(MainActivity.this, "topic_version", topicVersion);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.main);

		// 修改浮点数保留小数点后一位
		pointFormat = new DecimalFormat("0.0");
			
		
		initViews();
		
		
		 IntentFilter  s_intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		 registerReceiver(stopReceiver, s_intentFilter);
		
 }
	
	
	/**
	 * Listens for the system-dialogs-closed broadcast; it is registered in onCreate and
	 * unregistered in onDestroy, and these two calls must stay paired.
	 */
	private final BroadcastReceiver stopReceiver = new CloseDialogsReceiver(this);
	
	@Override
	protected void onDestroy() { 
	unregisterReceiver(stopReceiver); 
	super.onDestroy(); 
	}
	
	@Override
	public void onBackPressed() {
		// Music is stopped before leaving; the upload makes network calls, so it runs on its own
		// thread.
		stopService(musicIntent);
		
		new Thread(new ScoreSyncTask(this)).start();
		
		super.onBackPressed();
	}

	
	
	@Override
	protected void onStart() {
		startService(new Intent("com.angel.Android.MUSIC").setPackage(getPackageName()));

		this.titleText.setText(getString(R.string.title)+nickname);

		this.nicknameText.setText(getString(R.string.user_name)+userName);

		// Shown score and debt combine the server values in the static fields with the unsynced
		// local files.
		this.pointText.setText(getString(R.string.local_point)+(localPoint+FileStorage.readDoubleFromFile(this, "local_point")));
		
		this.debtTextView.setText(getString(R.string.debt)+pointFormat.format(debt+FileStorage.readDoubleFromFile(this, "debt")));
		super.onStart();
	}

}
