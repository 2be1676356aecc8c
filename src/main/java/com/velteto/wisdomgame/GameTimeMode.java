/*
 * Runs the timed quiz screen. It loads up to 200 unanswered questions from the topic table in
 * shuffled order and shows them one at a time. A right answer marks the row answered, adds 2
 * points and hands off to TimeDelayedRunnable; a wrong one takes 1 point and hands off to
 * TimeRetryRunnable. The pay button spends costPerPlay from the local debt file to show the right
 * answer in a toast. topics, topicIndex and answerType are the shared state that the answer
 * handlers, the pay button and question navigation all read.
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

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;

public class GameTimeMode extends Activity implements View.OnClickListener {

		// 分数、时间
		TextView scoreText;
		private Toast toast;
		/**
		 * Holds the debt read back from the debt file during a paid hint, before it is reduced by
		 * the cost and written back.
		 */
		private double debtValue;

		private TextView timeText;
		// 问题
		private TextView questionText,debtText,localPointText;
		// 回答按钮
		private Button answerButton1, answerButton2, answerButton3,
				answerButton4,payButton;
		// 图片
		private ImageView coverImage;
		// 层
		private LinearLayout questionLayout, resultLayout;
		// 音效
		private ImageView musicIcon;
		SoundPool soundPool;
		int clickSoundId, bonusSoundId;
		private int correctSoundId, wrongSoundId;
		// 分数
		int score;
		// 计时
		int countdown = 10;

		// 内部变量
		private int answerType = 3;

		/**
		 * A new Timer is created for each question because a cancelled Timer cannot schedule new
		 * tasks.
		 */
		Timer timer = new Timer();

		/**
		 * Holds Topic objects; topicIndex points at the question on screen and is the index that
		 * every answer handler and the pay button read.
		 */
		private List topics = new ArrayList();
		private int topicIndex = 0;
		private String userId = "\t";

		/**
		 * Order matters here: topics must be loaded before showCurrentTopic reads
		 * topics.get(topicIndex), and the views must be found before it writes to them.
		 */
		private void initViews() {
			
			PreferenceStore store = new PreferenceStore(this);
			userId = store.getUserId();
			
			loadTopics();
			System.out.println("qzgame  topics count:"+topics.size());
			
			
			soundPool = new SoundPool(10, AudioManager.STREAM_RING, 5);
			clickSoundId = soundPool.load(this, R.raw.click, 1);
			correctSoundId = soundPool.load(this, R.raw.correct, 1);
			wrongSoundId = soundPool.load(this, R.raw.wrong, 1);
			bonusSoundId = soundPool.load(this, R.raw.bonus, 1);

			scoreText = (TextView) findViewById(R.id.score);
			timeText = (TextView) findViewById(R.id.time);
			
			questionText = (TextView) findViewById(R.id.question);
			debtText = (TextView)findViewById(R.id.pointText);
			localPointText = (TextView)findViewById(R.id.local_pointText);
			
			// Shown debt is the server value plus the unsynced local file value; for example, -3
			// and -2 display as -5.0.
			debtText.setText(getString(R.string.debt)+MainActivity.pointFormat.format(MainActivity.debt+FileStorage.readDoubleFromFile(this, "debt")));
			localPointText.setText(getString(R.string.local_point)+(MainActivity.localPoint+FileStorage.readDoubleFromFile(this, "local_point")));

			answerButton1 = (Button) findViewById(R.id.button_1);
			answerButton2 = (Button) findViewById(R.id.button_2);
			answerButton3 = (Button) findViewById(R.id.button_3);
			answerButton4 = (Button) findViewById(R.id.button_4);
			payButton = (Button) findViewById(R.id.payButton);
			coverImage = (ImageView) findViewById(R.id.cover_image);

			questionLayout = (LinearLayout) findViewById(R.id.questionLayout);
			resultLayout = (LinearLayout) findViewById(R.id.resultlayout);

			musicIcon = (ImageView)findViewById(R.id.musicIcon);
			// Relies on TopicLoader having set musicOn; the value "1" shows the on icon.
			if(MainActivity.musicOn.equals("1")){
				musicIcon.setBackgroundResource(R.drawable.on);
			}
			
			answerButton1.setOnClickListener(this);
			answerButton2.setOnClickListener(this);
			answerButton3.setOnClickListener(this);
			answerButton4.setOnClickListener(this);
			payButton.setOnClickListener(this);



			showCurrentTopic();

		}

		/**
		 * Marks the current row answered first, so loadTopics will not pick it again until all
		 * rows are reset. It then locks the buttons so the same question cannot be scored twice,
		 * and adds 2.
		 */
		private void onCorrectAnswer(Button button) {
			markTopicDone(((Topic) this.topics.get(this.topicIndex)).getId());

			button.setBackgroundResource(R.drawable.green_button);
			soundPool.play(correctSoundId, 1f, 1f, 1, 0, 1f);

			disableOptions();
			
			this.score = (this.score + 2);

			
			// What follows a right answer is left to TimeDelayedRunnable on a separate thread, and
			// any paid hint toast still showing is dismissed.
			new Thread(new TimeDelayedRunnable(this)).start();
			
			if (toast != null) {
				toast.cancel();
			}
		}

		/**
		 * Sets status to 1 for the given id through a bound parameter, which drops the row out of
		 * the status = 0 query in loadTopics.
		 */
		private void markTopicDone(String id) {
			SQLiteDatabase database = DatabaseHelper.getDatabase(this);

			String sql = "update topic set status=1 where id=?;";

			database.execSQL(sql, new Object[] { id });

			System.out.println("qzgame  updateStatus:" + id);
		}

		/**
		 * The dialog cannot be cancelled, so the player must pick a button; TimeDebtPayListener
		 * handles the positive choice and TimeCancelListener the negative one.
		 */
		final void showConfirmDialog(String message, String positiveMessage,
				String negativeMessage) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(message)
					.setCancelable(false)
					.setPositiveButton(positiveMessage,
							new TimeDebtPayListener(this))
					.setNegativeButton(negativeMessage,
							new TimeCancelListener(this));
			AlertDialog alert = builder.create();
			alert.show();
		}

		/**
		 * Appends up to 200 rows with status 0 to topics and resets topicIndex to 0. When the
		 * query returns no rows, it sets every row back to status 0 and calls itself again, so a
		 * fully answered set starts over.
		 */
		private void loadTopics() {
			System.out.println("qzgame   initTopics");
			SQLiteDatabase database = DatabaseHelper.getDatabase(this);

			String sql = "select * from topic where status = ?  limit 200";

			String[] params = { "0" };
			Cursor cursor = database.rawQuery(sql, params);
			int count = cursor.getCount();
			if (count <= 0 || !cursor.moveToFirst()) {
				cursor.close();

				// 重置所有题目状态，重新出题
				DatabaseHelper.getDatabase(this).execSQL(
						"update topic set status=0;");

				loadTopics();
				return;
				
			}

			this.topicIndex = 0;
			
			
			// The cursor is advanced by hand after each row, and the list is reshuffled as rows
			// are added, so the final order is random.
			for (int i = 0; i < cursor.getCount(); i++) {
				String title = cursor.getString(cursor.getColumnIndex("title"));
				String answer1 = cursor.getString(cursor
						.getColumnIndex("answer1"));
				String answer2 = cursor.getString(cursor
						.getColumnIndex("answer2"));
				String answer3 = cursor.getString(cursor
						.getColumnIndex("answer3"));
				String answer4 = cursor.getString(cursor
						.getColumnIndex("answer4"));
				String rightCode = cursor.getString(cursor
						.getColumnIndex("right_code"));
				String id = cursor.getString(cursor.getColumnIndex("id"));

				Topic topic = new Topic(id, title, answer1, answer2, answer3,
						answer4, rightCode);
				this.topics.add(topic);
				cursor.moveToNext();
				
				Collections.shuffle(this.topics);
			}
			cursor.close();
		}

		/**
		 * Colours the chosen button red, locks the options and takes one point, so the score can
		 * go negative (0 becomes -1). The next step is left to TimeRetryRunnable.
		 */
		private void onWrongAnswer(Button button) {
			button.setBackgroundResource(R.drawable.red_button);
			soundPool.play(wrongSoundId, 1f, 1f, 1, 0, 1f);

			disableOptions();
			// 扣分
			--this.score;

			new Thread(new TimeRetryRunnable(this)).start();
			
			if (toast != null) {
				toast.cancel();
			}

		}

		/**
		 * Fully resets the screen for the question at topicIndex. It restores the countdown from
		 * MainActivity.timeLimit, re-enables and recolours the buttons, and sets answerType from
		 * right_code, where 1 to 4 match button_1 to button_4. It also hides the result layers and
		 * restarts the timer.
		 */
		private void showCurrentTopic() {
			
			countdown = MainActivity.timeLimit;
			
			Topic topic = (Topic) this.topics.get(this.topicIndex);

			
			// Reset buttons
					answerButton1.setBackgroundResource(R.drawable.blue_button);
					answerButton2.setBackgroundResource(R.drawable.blue_button);
					answerButton3.setBackgroundResource(R.drawable.blue_button);
					answerButton4.setBackgroundResource(R.drawable.blue_button);
					
					answerButton1.setClickable(true);
					answerButton2.setClickable(true);
					answerButton3.setClickable(true);
					answerButton4.setClickable(true);

					
					questionText.setText(topic.getTitle());
					answerButton1.setText(topic.getAnswer1());
					answerButton2.setText(topic.getAnswer2());
					answerButton3.setText(topic.getAnswer3());
					answerButton4.setText(topic.getAnswer4());
					
					answerType = Integer.parseInt(topic.getRightCode());
	
					this.questionLayout.setVisibility(View.VISIBLE);
					
					this.scoreText.setText(countdown + "");

					this.resultLayout.setVisibility(View.INVISIBLE);
					this.coverImage.setVisibility(View.INVISIBLE);
					
					// The old timer is cancelled first so that two countdown tasks never tick at
					// the same time.
					timer.cancel();
					timer = new Timer();			
					timer.schedule(new TimeModeTask(this),1000,1000);
		}



		/**
		 * Moves to the next question without touching the timer or countdown. On the last question
		 * it reloads a batch and sets topicIndex to -1, so the increment in the recursive call
		 * lands on 0. For example, with 3 topics at index 2, 3 == 2+1 triggers the reload and the
		 * new first question is shown.
		 */
		final void nextTopic() {
			int count = this.topics.size();
			
			if(count == this.topicIndex+1){//当前题目已经是最后一道
				this.topics.clear();
				loadTopics();
				this.topicIndex = -1;
				nextTopic();
				
			}else{
				
				++this.topicIndex;
				
				Topic topic = (Topic) this.topics.get(this.topicIndex);
				
				
				questionText.setText(topic.getTitle());
				enableOptions();
				
				answerButton1.setText(topic.getAnswer1());
				answerButton2.setText(topic.getAnswer2());
				answerButton3.setText(topic.getAnswer3());
				answerButton4.setText(topic.getAnswer4());

				answerButton1.setBackgroundResource(R.drawable.blue_button);
				answerButton2.setBackgroundResource(R.drawable.blue_button);
				answerButton3.setBackgroundResource(R.drawable.blue_button);
				answerButton4.setBackgroundResource(R.drawable.blue_button);
				
				answerType = Integer.parseInt(topic.getRightCode());
			
			}
			
			
		}

		private void disableOptions() {
			answerButton1.setClickable(false);
			answerButton2.setClickable(false);
			answerButton3.setClickable(false);
			answerButton4.setClickable(false);
		}
		private void enableOptions() {
			answerButton1.setClickable(true);
			answerButton2.setClickable(true);
			answerButton3.setClickable(true);
			answerButton4.setClickable(true);
		}


		/**
		 * Rereads both files and adds the server values; unlike initViews, the debt here is shown
		 * as a raw double without pointFormat.
		 */
		final void refreshPoints() {
			double debt = FileStorage.readDoubleFromFile(this,"debt");
			debtText.setText(getString(R.string.debt)+(debt + MainActivity.debt));
			
			double localPoint = FileStorage.readDoubleFromFile(this,"local_point");
			localPointText.setText(getString(R.string.local_point)+(localPoint + MainActivity.localPoint));		
	}

		/**
		 * Cancels the countdown before finishing, so no TimeModeTask runs against a closing
		 * screen.
		 */
		@Override
		public void onBackPressed() {
			timer.cancel();
			this.finish();
		}

		/**
		 * Each answer button counts as right only when answerType equals its own number, 1 to 4.
		 */
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.button_1:
				if (answerType == 1) {
					onCorrectAnswer(answerButton1);
				} else {
					onWrongAnswer(answerButton1);
				}
				break;
			case R.id.button_2:
				if (answerType == 2) {
					onCorrectAnswer(answerButton2);
				} else {
					onWrongAnswer(answerButton2);
				}
				break;
			case R.id.button_3:
				if (answerType == 3) {
					onCorrectAnswer(answerButton3);
				} else {
					onWrongAnswer(answerButton3);
				}
				break;
			case R.id.button_4:
				if (answerType == 4) {
					onCorrectAnswer(answerButton4);
				} else {
					onWrongAnswer(answerButton4);
				}
				break;
			case R.id.payButton:	
				// A hint is allowed when server debt plus local debt is at least costPerPlay. With
				// server 0, local 5 and cost 2, the hint shows and the local debt becomes 3.
				double point = FileStorage.readDoubleFromFile(this,"debt")+MainActivity.debt;
				
				if(point>=MainActivity.costPerPlay){
					if (answerType == 1) {
						toast = Toast.makeText(this, ((Topic) this.topics.get(this.topicIndex)).getAnswer1(), Toast.LENGTH_LONG);
						toast.show();
					}else if (answerType == 2) {
						toast = Toast.makeText(this, ((Topic) this.topics.get(this.topicIndex)).getAnswer2(), Toast.LENGTH_LONG);
						toast.show();
					}else if (answerType == 3) {
						toast = Toast.makeText(this, ((Topic) this.topics.get(this.topicIndex)).getAnswer3(), Toast.LENGTH_LONG);
						toast.show();
					} else if (answerType == 4) {
						toast = Toast.makeText(this, ((Topic) this.topics.get(this.topicIndex)).getAnswer4(), Toast.LENGTH_LONG);
						toast.show();
					} 
					
					// Only the local debt file is rewritten, reduced by costPerPlay;
					// MainActivity.debt, the server part, is not changed here.
					String debtStr = FileStorage.readStringFromFile(this, "debt");
					debtStr = debtStr.trim();
					if(debtStr==null ||  debtStr.equals("")){
						FileStorage.saveStringToFile(this, "debt", "0");
						debtValue = 0;
					}else{
						debtValue = Double.parseDouble(debtStr);
					}
					
					debtValue -= MainActivity.costPerPlay;
					FileStorage.saveStringToFile(this, "debt", debtValue+"");				
			
					refreshPoints();
				}else{
					
					ToastUtils.showToast(this, getString(R.string.not_enough));
				}
				
			default:
				break;
			}

		}



		@Override
		protected void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			setContentView(R.layout.timemode);

			initViews();

		}

		/**
		 * Starts the music service on every start; MusicServer creates its player only once.
		 */
		@Override
		protected void onStart() {
			startService(new Intent("com.angel.Android.MUSIC").setPackage(getPackageName()));
			super.onStart();
		}

		/**
		 * Stops the timer and frees the sound pool that initViews loaded.
		 */
		@Override
		protected void onDestroy() {
			timer.cancel();
			if (soundPool != null) {
				soundPool.release();
			}
			super.onDestroy();
		}
}
