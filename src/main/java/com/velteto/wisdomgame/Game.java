/*
 * Runs a timed quiz. Questions come from unanswered rows of the SQLite topic table as a shuffled
 * list, and each one is shown on four option buttons with a timer task that fires every second. A
 * correct answer marks the topic answered in the database, counts toward correctCount and starts a
 * DelayedRunnable thread. A wrong answer stops the timer and opens a result dialog. onTimeUp adds
 * twice correctCount to the stored "local_point", and a hint charges costPerPlay from the
 * MainActivity.debt plus "debt" balance.
 */
package com.velteto.wisdomgame;

import android.app.Activity;
import android.app.AlertDialog;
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

public class Game extends Activity implements View.OnClickListener{
	/**
	 * Both show methods set this to 20 before they schedule a timer, so the initial 10 holds only
	 * until the first question.
	 */
	int secondsLeft = 10;
	SoundPool soundPool;
	private int clickSoundId;
	private int correctSoundId;
	int wrongSoundId;
	private int bonusSoundId;
	/**
	 * Holds 1 to 4 for options A to D, parsed from the topic's right_code on each show. Any other
	 * value matches no button in onClick, so every answer counts as wrong.
	 */
	private int correctOption = 3;
	TextView countdownText;
	TextView bonusCountdownText;
	
	private TextView questionText;
	private TextView debtText;
	private  TextView pointText;
	private Button optionAButton;
	private Button optionBButton;
	private Button optionCButton;
	private Button optionDButton;
	private LinearLayout rewardLayout;
	private Button hintButton;
	private LinearLayout normalLayout;
	private LinearLayout countdownLayout;
	private ImageView countdownIcon ;
	/**
	 * A new Timer is made for each question, because a cancelled java.util.Timer cannot schedule
	 * again. handleCorrect, handleWrong and onBackPressed cancel it.
	 */
	Timer timer =  new Timer();
	/**
	 * Holds raw Topic objects filled by loadTopics. After a show call, topicIndex points one past
	 * the question on screen, so the current topic is topics.get(topicIndex - 1).
	 */
	private List topics = new ArrayList();
	private int topicIndex = 0;
	/**
	 * A working copy of the stored "debt", used only while a hint is charged.
	 */
	private double debt;
	/**
	 * Counts the correct answers in this activity. onTimeUp awards twice this value.
	 */
	private int correctCount;
	private ImageView backgroundImage;
	private String userName = "";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.game);
		initViews();
		
	}

	/**
	 * Topics load before any view lookup. showNextQuestion runs last because it needs the buttons
	 * and texts found here.
	 */
	private void initViews() {
		userName = new PreferenceStore(this).getUserId();
		loadTopics();
		System.out.println("quizlog  topics count:" + topics.size());

		// The pool allows one stream at a time, so starting a sound while another plays makes
		// SoundPool stop one of them.
		soundPool = new SoundPool(1,AudioManager.STREAM_RING, 5);
		
		// load returns an ID at once while decoding goes on in the background, so a play right
		// after start may make no sound.
		wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
		correctSoundId = soundPool.load(this, R.raw.correct, 1);
		clickSoundId = soundPool.load(this, R.raw.tick, 1);
		bonusSoundId = soundPool.load(this, R.raw.win, 1);
		
		countdownText = (TextView)findViewById(R.id.countdown_text);
		bonusCountdownText = (TextView) findViewById(R.id.bonus_countdown_text);
		questionText = (TextView)findViewById(R.id.question_text);
		debtText  = (TextView)findViewById(R.id.debt_text);
		pointText  = (TextView)findViewById(R.id.point_text);
		
		// This is the same MainActivity.debt plus "debt" sum used for the cost checks.
		debtText.setText(getString(R.string.share)+MainActivity.pointFormat.format(MainActivity.debt+FileStorage.readDoubleFromFile(this, "debt")));
		pointText.setText(getString(R.string.score)+(MainActivity.localPoint+FileStorage.readDoubleFromFile(this, "local_point")));
		optionAButton = (Button)findViewById(R.id.option_a);
		optionBButton = (Button)findViewById(R.id.option_b);
		optionCButton = (Button)findViewById(R.id.option_c);
		optionDButton = (Button)findViewById(R.id.option_d);
		hintButton = (Button)findViewById(R.id.hint);
		countdownIcon = (ImageView)findViewById(R.id.countdown_icon);
		normalLayout  = (LinearLayout)findViewById(R.id.normal_layout);
		countdownLayout = (LinearLayout)findViewById(R.id.bonus_layout);
		rewardLayout  = (LinearLayout)findViewById(R.id.reward_layout);
		backgroundImage = (ImageView)findViewById(R.id.background);
		// The alternate background is used only when musicOn is the string "1". Any other value
		// keeps the layout's own background.
		if (MainActivity.musicOn.equals("1")) {
			backgroundImage.setBackgroundResource(R.drawable.gmain_background_s);
		}
		optionAButton.setOnClickListener(this);
		optionBButton.setOnClickListener(this);
		optionCButton.setOnClickListener(this);
		optionDButton.setOnClickListener(this);
		hintButton.setOnClickListener(this);
		showNextQuestion();
	}
	
	/**
	 * topicIndex - 1 is the topic on screen, because the show methods advance the index after
	 * reading it. The timer is cancelled before the delay thread starts.
	 */
	private void handleCorrect(Button answerButton){
		updateTopicStatus(((Topic)topics.get(topicIndex-1)).getId());
		answerButton.setBackgroundResource(R.drawable.button_local_correct);
		soundPool.play(correctSoundId, 1f, 1f, 1, 0, 1f);
		timer.cancel();
		// The options stay disabled until the next question enables them, so the answer counts once.
		optionAButton.setClickable(false);
		optionBButton.setClickable(false);
		optionCButton.setClickable(false);
		optionDButton.setClickable(false);
		Thread thread = new Thread(new DelayedRunnable(this));
		thread.start();
		correctCount ++;
		// Hides a hint toast that is still showing for this question.
		if (toast!=null) {
			toast.cancel();
		}
	}
	
/**
 * Status 1 keeps the topic out of loadTopics's status = 0 query until every topic has been
 * answered and all of them are reset. The id is joined into the SQL text as it is.
 */
private void updateTopicStatus(String id) {
	//更新题目状态
	SQLiteDatabase database = DatabaseHelper.getDatabase(this);
	database.execSQL("update topic set status=1 where id="+id+";");
	System.out.println("quizlog  updateStatus:" + id);
}	

/**
 * The dialog cannot be cancelled, so back presses and outside taps do not close it. The user must
 * pick the positive button (DebtPayListener) or the negative one (CancelListener).
 */
final void showResultDialog(String message,String positive,String negative) {
	AlertDialog.Builder builder = new AlertDialog.Builder(this);
	builder.setMessage(message)
			.setCancelable(false)
			.setPositiveButton(positive,
					new DebtPayListener(this))
			.setNegativeButton(negative,
					new CancelListener(this));
	final AlertDialog alert = builder.create();
	alert.show();
}
	
	/**
	 * 加载题目
	 */
	private void loadTopics() {
		// Adds rows to topics without clearing the list, so a reload appends new rows after the
		// old ones. When no row has status 0, every row is set back to 0 and the method runs
		// again. On an empty table the reset changes nothing, so the same branch is taken again.
		SQLiteDatabase database = DatabaseHelper.getDatabase(this);
		Cursor cursor = database.rawQuery("select * from topic where status = ? limit 200", new String[]{"0"});// don't load answered 
		if (cursor.getCount()>0 && cursor.moveToFirst()) {//load up to 200 unanswered topics
			for (int i = 0; i < cursor.getCount(); i++) {
				// After a reload, the next show call starts again from index 0 of the whole list.
				topicIndex = 0;
				String topicTitle = cursor.getString(cursor.getColumnIndex("title"));
				String opa = cursor.getString(cursor.getColumnIndex("answer1"));
				String opb = cursor.getString(cursor.getColumnIndex("answer2"));
				String opc = cursor.getString(cursor.getColumnIndex("answer3"));
				String opd = cursor.getString(cursor.getColumnIndex("answer4"));
				String correctCode = cursor.getString(cursor.getColumnIndex("right_code"));
				String id = cursor.getString(cursor.getColumnIndex("id"));
				topics.add(new Topic(id,topicTitle, opa, opb, opc, opd, correctCode));
				cursor.moveToNext();
				// The whole list, including entries already in it, is shuffled after each added
				// row, so earlier questions move too.
				Collections.shuffle(topics);
			}
		}else {//all answered,so reset status to 0,re-enter again
			SQLiteDatabase db = DatabaseHelper.getDatabase(this);
			db.execSQL("update topic set status=0;");
			loadTopics();
		}
	}
	
	/**
	 * Unlike handleCorrect, this leaves the topic's status at 0, so the question can come back in
	 * a later load.
	 */
	private void handleWrong(Button answerButton){
		answerButton.setBackgroundResource(R.drawable.button_local_wrong);
		soundPool.play(wrongSoundId, 1f, 1f, 1, 0, 1f);
		timer.cancel();
		showResultDialog(getString(R.string.wrong_answer),getString(R.string.play_again),getString(R.string.share_success));
	}
	
	/**
	 * 显示下一题，包括倒数结束
	 */
	final void showNextQuestionLocked(){
		// This works like showNextQuestion, except that the options stay unclickable, the bonus
		// layout and countdown icon show instead of the normal layout, and CountdownTask drives
		// the timer. For example, with 200 topics the reload starts once topicIndex reaches 199.
		if (topics.size() == topicIndex +1) {
			loadTopics();
			showNextQuestionLocked();
		}else {
			secondsLeft  = 20;
			Topic topic = (Topic) topics.get(topicIndex);
			topicIndex ++;
			optionAButton.setBackgroundResource(R.drawable.button_local_normal_selector);
			optionBButton.setBackgroundResource(R.drawable.button_local_normal_selector);
			optionCButton.setBackgroundResource(R.drawable.button_local_normal_selector);
			optionDButton.setBackgroundResource(R.drawable.button_local_normal_selector);
			optionAButton.setClickable(false);
			optionBButton.setClickable(false);
			optionCButton.setClickable(false);
			optionDButton.setClickable(false);
			questionText.setText(topic.getTitle());
			optionAButton.setText(topic.getAnswer1());
			optionBButton.setText(topic.getAnswer2());
			optionCButton.setText(topic.getAnswer3());
			optionDButton.setText(topic.getAnswer4());
			// Integer.parseInt throws NumberFormatException if right_code is not a whole number.
			correctOption = Integer.parseInt(topic.getRightCode());
			normalLayout.setVisibility(View.INVISIBLE);
			countdownLayout.setVisibility(View.VISIBLE);
			bonusCountdownText.setText(String.valueOf(secondsLeft));
			countdownIcon.setVisibility(View.VISIBLE);
			
			timer.purge();
			timer = new Timer();
			timer.schedule(new CountdownTask(this), 1000,1000);
		}
	}
	
	
	/**
	 * Shows topics.get(topicIndex) and then advances topicIndex. Clickable options, the normal
	 * layout and TickTask make this the regular question view.
	 */
	final void showNextQuestion() {
		if (topics.size() == topicIndex +1) {
			loadTopics();
			showNextQuestion();
		}else {
			secondsLeft  = 20;
			Topic topic = (Topic) topics.get(topicIndex);
			topicIndex ++;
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
			correctOption = Integer.parseInt(topic.getRightCode());
			normalLayout.setVisibility(View.VISIBLE);
			countdownText.setText(String.valueOf(secondsLeft));
			countdownLayout.setVisibility(View.INVISIBLE);
			countdownIcon.setVisibility(View.INVISIBLE);
			
			timer.purge();
			timer = new Timer();
			// TickTask gets this activity, which gives it access to secondsLeft and the
			// package-private countdown views. Its first run comes after one second, then one each
			// second.
			timer.schedule(new TickTask(this), 1000,1000);
			
		}
	}
	
	
	/**
	 * 显示正确答案
	 */
	final void highlightCorrectOption() {
		// Paints the button that matches correctOption 1 to 4. Any other value paints nothing, but
		// the sound still plays.
		switch (correctOption) {
		case 1:
			optionAButton.setBackgroundResource(R.drawable.button_local_correct);
			break;
		case 2:
			optionBButton.setBackgroundResource(R.drawable.button_local_correct);
			break;
		case 3:
			optionCButton.setBackgroundResource(R.drawable.button_local_correct);
			break;
		case 4:
			optionDButton.setBackgroundResource(R.drawable.button_local_correct);
			break;

		default:
			break;
		}
		soundPool.play(correctSoundId, 1f, 1f, 1, 0, 1f);
	}
	
	/**
	 * Paints the button after the correct one as wrong: 1 paints B, 2 paints C, 3 paints D and 4
	 * wraps to A. It then opens the dialog and adds correctCount * 2 to "local_point". For
	 * example, 7 correct answers show 14 and raise a stored 30.0 to 44.0.
	 */
	final void onTimeUp() {
		switch (correctOption) {
		case 1:
			optionBButton.setBackgroundResource(R.drawable.button_local_wrong);
			break;
		case 2:
			optionCButton.setBackgroundResource(R.drawable.button_local_wrong);
			break;
		case 3:
			optionDButton.setBackgroundResource(R.drawable.button_local_wrong);
			break;
		case 4:
			optionAButton.setBackgroundResource(R.drawable.button_local_wrong);
			break;

		default:
			break;
		}
		soundPool.play(bonusSoundId, 1f, 1f, 1, 0, 1f);
		showResultDialog(getString(R.string.cong)+correctCount*2,getString(R.string.play_again),getString(R.string.share_success));
		// increase points
		FileStorage.saveStringToFile(this, "local_point", String
				.valueOf((correctCount * 2 + FileStorage
						.readDoubleFromFile(this, "local_point"))));
		// AlertDialog.show returns at once, so the points are saved and the scores refreshed while
		// the dialog is open.
		refreshScores();
	}
	/**
	 * Unlike initViews, this prints the balance without pointFormat, as Java's plain double text.
	 * For example, a stored 2.0 plus a MainActivity.debt of 5 shows "7.0".
	 */
	private  void refreshScores(){
		double localDebt =  FileStorage.readDoubleFromFile(this, "debt");
		debtText.setText(getString(R.string.share) + (localDebt+MainActivity.debt));
		double localPoint =  FileStorage.readDoubleFromFile(this, "local_point");
		pointText.setText(getString(R.string.score) + (localPoint+MainActivity.localPoint));
	}
	/**
	 * Holds the last hint toast. It is null until a hint is bought.
	 */
	private Toast toast;
	/**
	 * Cancels the timer before finishing, so its task does not keep running after the screen
	 * closes.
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
			// Each option compares its fixed number (A is 1 through D is 4) with correctOption.
			if (correctOption == 1) {
				handleCorrect(optionAButton);
			}else {
				handleWrong(optionAButton);
			}
			break;
		case R.id.option_b:
			if (correctOption == 2) {
				handleCorrect(optionBButton);
			}else {
				handleWrong(optionBButton);
			}
			break;
		case R.id.option_c:
			if (correctOption == 3) {
				handleCorrect(optionCButton);
			}else {
				handleWrong(optionCButton);
			}
			break;
		case R.id.option_d:
			if (correctOption == 4) {
				handleCorrect(optionDButton);
			}else {
				handleWrong(optionDButton);
			}
			break;
		case R.id.hint:
			// A hint costs costPerPlay from the MainActivity.debt plus "debt" balance and shows the correct
			// answer's text. The toast is kept so that handleCorrect can cancel it.
			if (MainActivity.debt+FileStorage.readDoubleFromFile(this, "debt") >= MainActivity.costPerPlay) {
				if (correctOption ==1) {
					toast = Toast.makeText(this,((Topic)topics.get(topicIndex-1)).getAnswer1(),Toast.LENGTH_LONG);
					toast.show();
				}else if (correctOption ==2) {
					toast = Toast.makeText(this,((Topic)topics.get(topicIndex-1)).getAnswer2(),Toast.LENGTH_LONG);
					toast.show();
				}else if(correctOption==3){
					toast = Toast.makeText(this,((Topic)topics.get(topicIndex-1)).getAnswer3(),Toast.LENGTH_LONG);
					toast.show();	
				}else if(correctOption == 4){
					toast = Toast.makeText(this,((Topic)topics.get(topicIndex-1)).getAnswer4(),Toast.LENGTH_LONG);
					toast.show();
				}
				// Reading the raw text lets an empty stored value be reset to "0" before the
				// charge. For example, a stored "-3.0" with costPerPlay 5 is saved as "-8.0".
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

	/**
	 * Asks for the music service each time the activity becomes visible.
	 */
	@Override
	protected void onStart() {
		startService(new Intent("com.angel.Android.MUSIC").setPackage(getPackageName()));
		super.onStart();
	}
	
	
}
