/*
 * Runs the endless quiz on the shared game layout, with questions drawn from unanswered rows of
 * the topic table. A correct answer adds 1 to the stored "local_point" and to bonusPoints, and a
 * wrong one subtracts 1 from both. Either answer disables the options and starts an
 * EndlessDelayedRunnable or EndlessRetryRunnable thread. startRound schedules the single 60-second
 * timer, and showNextQuestion changes the question without touching it. The cash button adds
 * bonusPoints to "local_point" and resets it, and a hint charges costPerPlay from the
 * MainActivity.debt plus "debt" balance.
 */
package com.velteto.wisdomgame;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;

public class GameEndlessMode extends Activity implements View.OnClickListener {
	/**
	 * startRound sets this to 60 before the timer starts, so the initial 10 is never counted down.
	 */
	int secondsLeft = 10;
	private SoundPool soundPool;
	private int tickSoundId;
	private int correctSoundId;
	private int wrongSoundId;
	private int bonusSoundId;
	/**
	 * Holds 1 to 4 for options A to D, parsed from right_code. Any other value makes every answer
	 * wrong.
	 */
	private int correctOption = 3;
	TextView countdownText;
	private TextView extraText;

	private TextView questionText;
	private TextView debtText;
	private TextView pointText;
	private Button optionAButton;
	private Button optionBButton;
	private Button optionCButton;
	private Button optionDButton;
	private Button claimButton;
	private Button hintButton;
	private LinearLayout countdownLayout;
	private LinearLayout bonusLayout;
	/**
	 * A cancelled Timer cannot schedule again, so startRound makes a new one.
	 */
	private Timer timer = new Timer();
	private List topics = new ArrayList();
	/**
	 * Unlike in Game, this is the index of the question on screen, not one past it.
	 */
	private int topicIndex = 0;
	private double debt;
	private ImageView backgroundImage;
	/**
	 * The net count of correct minus wrong answers since the last cash press. It can go negative:
	 * 2 right and 3 wrong give -1.
	 */
	private int bonusPoints;
	private String bonusStatus="";

	private String userName = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		initViews();
	}

	private void initViews() {
		userName = new PreferenceStore(this).getUserId();
		loadTopics();
		System.out.println("quizlog  topics count:" + topics.size());
		// Up to 10 streams can play at once, so answer and tick sounds can overlap.
		soundPool = new SoundPool(10, AudioManager.STREAM_RING, 5);

		wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
		correctSoundId  = soundPool.load(this, R.raw.correct, 1);
		tickSoundId = soundPool.load(this, R.raw.tick, 1);
		bonusSoundId = soundPool.load(this, R.raw.win, 1);

		countdownText = (TextView) findViewById(R.id.countdown_text);
		extraText = (TextView) findViewById(R.id.bonus_countdown_text);
		questionText = (TextView) findViewById(R.id.question_text);
		debtText = (TextView) findViewById(R.id.debt_text);
		pointText = (TextView) findViewById(R.id.point_text);
		debtText.setText(getString(R.string.share)
				+ MainActivity.pointFormat.format(MainActivity.debt
						+ FileStorage.readDoubleFromFile(this, "debt")));
		pointText.setText(getString(R.string.score)
				+ (MainActivity.localPoint
						+ FileStorage.readDoubleFromFile(this, "local_point")));
		optionAButton = (Button) findViewById(R.id.option_a);
		optionBButton = (Button) findViewById(R.id.option_b);
		optionCButton = (Button) findViewById(R.id.option_c);
		optionDButton = (Button) findViewById(R.id.option_d);
		claimButton = (Button) findViewById(R.id.cash);
		hintButton = (Button) findViewById(R.id.hint);
		// The cash button is hidden when the screen is built.
		claimButton.setVisibility(View.INVISIBLE);
		countdownIcon = (ImageView) findViewById(R.id.countdown_icon);
		// normal_layout is kept as countdownLayout and reward_layout as bonusLayout, and
		// startRound hides both.
		countdownLayout = (LinearLayout) findViewById(R.id.normal_layout);
		bonusLayout = (LinearLayout) findViewById(R.id.reward_layout);
		backgroundImage = (ImageView) findViewById(R.id.background);
		if (MainActivity.musicOn.equals("1")) {
			backgroundImage.setBackgroundResource(R.drawable.gmain_background_s);
		}
		optionAButton.setOnClickListener(this);
		optionBButton.setOnClickListener(this);
		optionCButton.setOnClickListener(this);
		optionDButton.setOnClickListener(this);
		claimButton.setOnClickListener(this);
		hintButton.setOnClickListener(this);
		startRound();
	}

	/**
	 * The points change is written to the file at once, so it is kept even if cash is never
	 * pressed.
	 */
	private void handleCorrect(Button answerButton) {
		updateTopicStatus(((Topic) topics.get(topicIndex)).getId());
		answerButton.setBackgroundResource(R.drawable.button_local_correct);
		soundPool.play(correctSoundId, 1f, 1f, 1, 0, 1f);
		disableOptions();
		bonusPoints++;
		Thread thread = new Thread(new EndlessDelayedRunnable(this));
		thread.start();
		if (toast != null) {
			toast.cancel();
		}
		// increase points
		FileStorage.saveStringToFile(this, "local_point", String
				.valueOf((FileStorage
						.readDoubleFromFile(this, "local_point") + 1.0)));
		refreshScores();
	}
	

	/**
	 * Status 1 keeps the topic out of loadTopics's status = 0 query until all topics are reset.
	 * The id is joined into the SQL text as it is.
	 */
	private void updateTopicStatus(String id) {
		//更新题目状态
		SQLiteDatabase database = DatabaseHelper.getDatabase(this);
		database.execSQL("update topic set status=1 where id="+id+";");
		System.out.println("quizlog  updateStatus:" + id);
	}
	
	/**
	 * 加载题目
	 */
	private void loadTopics() {
		// Appends the rows with status 0 to topics and sets topicIndex to 0 once, before the loop.
		// The cursor is closed on both branches. On an empty table the reset changes nothing, so
		// the else branch is taken again.
		SQLiteDatabase database = DatabaseHelper.getDatabase(this);
		Cursor cursor = database.rawQuery("select * from topic where status = ?  limit 200", new String[]{"0"});// don't load answered 
		if (cursor.getCount()>0 && cursor.moveToFirst()) {//load up to 200 unanswered topics
			topicIndex = 0;
			for (int i = 0; i < cursor.getCount(); i++) {
				String topicTitle = cursor.getString(cursor.getColumnIndex("title"));
				String opa = cursor.getString(cursor.getColumnIndex("answer1"));
				String opb = cursor.getString(cursor.getColumnIndex("answer2"));
				String opc = cursor.getString(cursor.getColumnIndex("answer3"));
				String opd = cursor.getString(cursor.getColumnIndex("answer4"));
				String correctCode = cursor.getString(cursor.getColumnIndex("right_code"));
				String id = cursor.getString(cursor.getColumnIndex("id"));
				topics.add(new Topic(id,topicTitle, opa, opb, opc, opd, correctCode));
				cursor.moveToNext();
				// The whole list is shuffled after each added row; only the final order is used.
				Collections.shuffle(topics);
			}
			cursor.close();
		}else {//all answered,so reset status to 0,re-enter again
			cursor.close();
			SQLiteDatabase db = DatabaseHelper.getDatabase(this);
			db.execSQL("update topic set status=0;");
			loadTopics();
		}
	}
	
	/**
	 * The stored points can drop below zero; for example, 0.0 becomes -1.0.
	 */
	private void handleWrong(Button answerButton) {
		answerButton.setBackgroundResource(R.drawable.button_local_wrong);
		soundPool.play(wrongSoundId, 1f, 1f, 1, 0, 1f);
		disableOptions();
		bonusPoints--;
		Thread thread = new Thread(new EndlessRetryRunnable(this));
		thread.start();
		if (toast != null) {
			toast.cancel();
		}
		// decrease points
		FileStorage.saveStringToFile(this, "local_point", String
				.valueOf((FileStorage
						.readDoubleFromFile(this, "local_point") - 1.0)));
		refreshScores();
	}

	/**
	 * 显示当前题目并开始倒计时
	 */
	private void startRound() {
		// Shows topics.get(topicIndex) without advancing the index. In this class it is called
		// only from initViews, so EndlessCountdownTask runs one 60-second countdown that ticks
		// each second.
		secondsLeft = 60;
		Topic topic = (Topic) topics.get(topicIndex);
		optionAButton.setBackgroundResource(R.drawable.button_local_normal_selector);
		optionBButton.setBackgroundResource(R.drawable.button_local_normal_selector);
		optionCButton.setBackgroundResource(R.drawable.button_local_normal_selector);
		optionDButton.setBackgroundResource(R.drawable.button_local_normal_selector);
		optionAButton.setClickable(true);
		optionBButton.setClickable(true);
		optionCButton.setClickable(true);
		optionDButton.setClickable(true);
		questionText.setText(topic.getTitle());
		optionAButton.setText(topic.getAnswer1());
		optionBButton.setText(topic.getAnswer2());
		optionCButton.setText(topic.getAnswer3());
		optionDButton.setText(topic.getAnswer4());
		// Integer.parseInt throws NumberFormatException if right_code is not a whole number.
		correctOption = Integer.parseInt(topic.getRightCode());
		countdownLayout.setVisibility(View.INVISIBLE);
		countdownText.setText(String.valueOf(secondsLeft));
		bonusLayout.setVisibility(View.INVISIBLE);
		countdownIcon.setVisibility(View.INVISIBLE);
		timer.purge();
		timer = new Timer();
		timer.schedule(new EndlessCountdownTask(this), 1000, 1000);
	}

	final void showNextQuestion() {
		// When the current question is the last in the list, the list is loaded afresh and the
		// retry shows its first topic.
		if (topics.size() == topicIndex + 1) {
			// Clearing first means the new list holds only the fresh query rows, whereas Game
			// appends them.
			topics.clear();
			loadTopics();
			// loadTopics sets topicIndex to 0, so it is set to -1 here for the recursive call's
			// increment to land on 0.
			topicIndex = -1;
			showNextQuestion();
		} else {
			topicIndex++;
			Topic topic = (Topic) topics.get(topicIndex);
			questionText.setText(topic.getTitle());
			// The options become clickable again only here, which ends the lock set by
			// disableOptions.
			enableOptions();
			optionAButton.setText(topic.getAnswer1());
			optionBButton.setText(topic.getAnswer2());
			optionCButton.setText(topic.getAnswer3());
			optionDButton.setText(topic.getAnswer4());
			optionAButton
					.setBackgroundResource(R.drawable.button_local_normal_selector);
			optionBButton
					.setBackgroundResource(R.drawable.button_local_normal_selector);
			optionCButton
					.setBackgroundResource(R.drawable.button_local_normal_selector);
			optionDButton
					.setBackgroundResource(R.drawable.button_local_normal_selector);
			correctOption = Integer.parseInt(topic.getRightCode());
		}
	}

	/**
	 * Blocks further answers until showNextQuestion enables the options again, so one press scores
	 * once.
	 */
	private void disableOptions() {
		optionAButton.setClickable(false);
		optionBButton.setClickable(false);
		optionCButton.setClickable(false);
		optionDButton.setClickable(false);
	}

	private void enableOptions() {
		optionAButton.setClickable(true);
		optionBButton.setClickable(true);
		optionCButton.setClickable(true);
		optionDButton.setClickable(true);
	}

	/**
	 * Prints the balance as plain double text without pointFormat; for example, 2.0 plus 5 shows
	 * "7.0".
	 */
	private void refreshScores() {
		double localDebt = FileStorage.readDoubleFromFile(this,
				"debt");
		debtText.setText(getString(R.string.share)
				+ (localDebt + MainActivity.debt));
		double localPoint = FileStorage.readDoubleFromFile(this,
				"local_point");
		pointText.setText(getString(R.string.score)
				+ (localPoint + MainActivity.localPoint));
	}

	private Toast toast;
	private ImageView countdownIcon;

	/**
	 * Cancels the countdown before finishing, so the timer task does not outlive the screen.
	 */
	@Override
	public void onBackPressed() {
		timer.cancel();
		finish();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.option_a:
			if (correctOption == 1) {
				handleCorrect(optionAButton);
			} else {
				handleWrong(optionAButton);
			}
			break;
		case R.id.option_b:
			if (correctOption == 2) {
				handleCorrect(optionBButton);
			} else {
				handleWrong(optionBButton);
			}
			break;
		case R.id.option_c:
			if (correctOption == 3) {
				handleCorrect(optionCButton);
			} else {
				handleWrong(optionCButton);
			}
			break;
		case R.id.option_d:
			if (correctOption == 4) {
				handleCorrect(optionDButton);
			} else {
				handleWrong(optionDButton);
			}
			break;
		// Adds all of bonusPoints even though each answer has already changed "local_point" by 1.
		// For example, 3 correct answers give +3 at the time and another +3 on cash.
		case R.id.cash:
			// increase points
			FileStorage.saveStringToFile(this, "local_point",
					String.valueOf((FileStorage.readDoubleFromFile(this,
							"local_point") + bonusPoints)));
			bonusPoints = 0;
			refreshScores();
			break;
		case R.id.hint:
			// A hint costs costPerPlay from the MainActivity.debt plus "debt" balance. It reads topics at
			// topicIndex, which is the question on screen in this mode.
			if (MainActivity.debt+FileStorage.readDoubleFromFile(this, "debt") >= MainActivity.costPerPlay) {
				if (correctOption ==1) {
					toast = Toast.makeText(this,((Topic)topics.get(topicIndex)).getAnswer1(),Toast.LENGTH_LONG);
					toast.show();
				}else if (correctOption ==2) {
					toast = Toast.makeText(this,((Topic)topics.get(topicIndex)).getAnswer2(),Toast.LENGTH_LONG);
					toast.show();
				}else if(correctOption==3){
					toast = Toast.makeText(this,((Topic)topics.get(topicIndex)).getAnswer3(),Toast.LENGTH_LONG);
					toast.show();	
				}else if(correctOption == 4){
					toast = Toast.makeText(this,((Topic)topics.get(topicIndex)).getAnswer4(),Toast.LENGTH_LONG);
					toast.show();
				}
				// An empty stored value is reset to "0" before costPerPlay is subtracted.
				String debtTemp = FileStorage.readStringFromFile(this, "debt").trim();
				if (debtTemp != null && !debtTemp.equals("")) {
					this.debt  = Double.parseDouble(debtTemp);
				}else {
					FileStorage.saveStringToFile(this, "debt", "0");
					this.debt = 0.0;
				}
				this.debt = this.debt - MainActivity.costPerPlay;
				FileStorage.saveStringToFile(this, "debt", String.valueOf(this.debt));
				refreshScores();
			}else {
				ToastUtils.showToast(this, getString(R.string.nohint));
			}
			break;
		}
	}
	
	@Override
	protected void onStart() {
		startService(new Intent("com.angel.Android.MUSIC").setPackage(getPackageName()));
		super.onStart();
	}

	/**
	 * Frees the sounds loaded in initViews.
	 */
	@Override
	protected void onDestroy() {
		if (soundPool != null) {
			soundPool.release();
		}
		super.onDestroy();
	}

}
