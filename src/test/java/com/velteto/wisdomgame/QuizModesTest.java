package com.velteto.wisdomgame;

import static com.velteto.wisdomgame.QuizHomeTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.GamesHandlers;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;
import com.velteto.util.FileStorage;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** The mode menu, the three game modes, hints and the replay charge; prices come from the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuizModesTest {

	static final String MEMBER = "13900000009";
	Application app;

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		QuizHomeTest.resetDatabase();
		Members.clear();
		GamesHandlers.clear();
		app = RuntimeEnvironment.getApplication();
		new PreferenceStore(app).setUserId(MEMBER);
	}

	/** Opens the quiz home for a member with these V points and waits for its sync (prices: normal 2, time 3, hint 1). */
	MainActivity home(int points) throws Exception {
		Members.add(MEMBER, "pw");
		Members.addPoints(MEMBER, points);
		MainActivity.instructionText = null;
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> MainActivity.instructionText != null && MainActivity.debt == points
				&& FileStorage.readStringFromFile(app, "topic_version").equals("3"));
		ShadowAlertDialog.reset(); // forget the progress dialogs
		return home;
	}

	double debt() {
		return FileStorage.readDoubleFromFile(app, "debt");
	}

	static String text(Activity a, int id) {
		return ((TextView) a.findViewById(id)).getText().toString();
	}

	/** The option whose text is the answer the hint showed. */
	static Button answer(Activity a, String hint, int... ids) {
		for (int id : ids) {
			if (text(a, id).equals(hint)) {
				return (Button) a.findViewById(id);
			}
		}
		throw new AssertionError("no option " + hint);
	}

	static Button wrong(Activity a, String hint, int... ids) {
		for (int id : ids) {
			if (!text(a, id).equals(hint)) {
				return (Button) a.findViewById(id);
			}
		}
		throw new AssertionError();
	}

	/** Clicks "play again" of the latest dialog (its handler runs on the main looper). */
	static void playAgain() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void menuChargesTheGameOrRefusesIt() throws Exception {
		MainActivity home = home(3);
		home.findViewById(R.id.startButton).performClick();
		Intent next = shadowOf(home).getNextStartedActivity();
		ChooseActivity menu = Robolectric.buildActivity(ChooseActivity.class, next).setup().get();
		assertEquals("消耗V分：2", text(menu, R.id.btn_choice_game));

		menu.findViewById(R.id.btn_choice_game).performClick();
		assertEquals(Game.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
		assertEquals(-2.0, debt(), 0);

		menu.findViewById(R.id.btn_choice_time_mode).performClick(); // 1 left, costs 3
		assertEquals("V分不足", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertEquals(-2.0, debt(), 0);

		menu.findViewById(R.id.btn_choice_endless).performClick(); // free
		assertEquals(GameEndlessMode.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void hintShowsTheAnswerForItsPriceAndARightAnswerEndsTheRound() throws Exception {
		home(5);
		MainActivity.timeLimit = 1; // the round then ends at the first bonus countdown
		final Game game = Robolectric.buildActivity(Game.class).setup().get();
		game.findViewById(R.id.hint).performClick();
		String hint = ShadowToast.getTextOfLatestToast();
		assertEquals(-1.0, debt(), 0);
		String question = text(game, R.id.question_text);

		Button right = answer(game, hint, R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d);
		right.performClick();
		tap(right); // tapped again while the next question waits: counted once
		assertEquals(1, QuizHomeTest.count("where status='1' and title='" + question + "'"));
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("恭喜！本轮获得积分：2", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(2.0, FileStorage.readDoubleFromFile(app, "local_point"), 0);
	}

	/** A finger's tap: unlike performClick, it does nothing on an option that is not clickable. */
	static void tap(View v) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void backAfterARightAnswerShowsNoNextQuestion() throws Exception {
		home(5);
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		game.findViewById(R.id.hint).performClick();
		answer(game, ShadowToast.getTextOfLatestToast(), R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d).performClick();
		String question = text(game, R.id.question_text);
		game.onBackPressed();
		Thread.sleep(2500); // past the two seconds before the next question
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(question, text(game, R.id.question_text));
	}

	@Test
	public void hintIsRefusedWhenCoinsAreShort() throws Exception {
		home(0);
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		game.findViewById(R.id.hint).performClick();
		assertEquals("V分不足，无法使用提示", ShadowToast.getTextOfLatestToast());
		assertEquals(0.0, debt(), 0);
	}

	@Test
	public void wrongAnswerOffersAPaidReplay() throws Exception {
		home(2);
		Game game = Robolectric.buildActivity(Game.class).setup().get();
		game.findViewById(R.id.hint).performClick(); // 1 left
		String hint = ShadowToast.getTextOfLatestToast();
		wrong(game, hint, R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d).performClick();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("回答错误，再玩一次？", shadowOf(dialog).getMessage().toString());
		playAgain(); // costs 2, only 1 left
		assertEquals("V分不足，无法再玩", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(game).getNextStartedActivity());
		assertTrue(game.isFinishing());

		MainActivity.debt = 7; // as after a top-up synced by the quiz home
		game = Robolectric.buildActivity(Game.class).setup().get();
		game.findViewById(R.id.hint).performClick();
		wrong(game, ShadowToast.getTextOfLatestToast(), R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d).performClick();
		playAgain();
		assertEquals("已扣除V分：2", ShadowToast.getTextOfLatestToast());
		assertEquals(Game.class.getName(), shadowOf(game).getNextStartedActivity().getComponent().getClassName());
		assertEquals(-4.0, debt(), 0); // hint 1 + hint 1 + replay 2
	}

	@Test
	public void timeModeScoresPlusTwoMinusOneUntilTimeIsUp() throws Exception {
		home(10);
		MainActivity.timeLimit = 4;
		final GameTimeMode mode = Robolectric.buildActivity(GameTimeMode.class).setup().get();
		int[] options = { R.id.button_1, R.id.button_2, R.id.button_3, R.id.button_4 };
		mode.findViewById(R.id.payButton).performClick();
		assertEquals(-1.0, debt(), 0);
		answer(mode, ShadowToast.getTextOfLatestToast(), options).performClick(); // +2
		final String first = text(mode, R.id.question);
		await(() -> !text(mode, R.id.question).equals(first));
		mode.findViewById(R.id.payButton).performClick();
		wrong(mode, ShadowToast.getTextOfLatestToast(), options).performClick(); // -1
		await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		assertEquals("时间到！本轮获得积分：1", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
		assertEquals(1.0, FileStorage.readDoubleFromFile(app, "local_point"), 0);

		playAgain(); // replay: 3
		assertEquals(GameTimeMode.class.getName(), shadowOf(mode).getNextStartedActivity().getComponent().getClassName());
		assertEquals(-5.0, debt(), 0);
	}

	@Test
	public void endlessModeCountsEachAnswerAtOnce() throws Exception {
		home(10);
		final GameEndlessMode mode = Robolectric.buildActivity(GameEndlessMode.class).setup().get();
		int[] options = { R.id.option_a, R.id.option_b, R.id.option_c, R.id.option_d };
		mode.findViewById(R.id.hint).performClick();
		answer(mode, ShadowToast.getTextOfLatestToast(), options).performClick();
		assertEquals(1.0, FileStorage.readDoubleFromFile(app, "local_point"), 0);
		final String first = text(mode, R.id.question_text);
		await(() -> !text(mode, R.id.question_text).equals(first));
		mode.findViewById(R.id.hint).performClick();
		wrong(mode, ShadowToast.getTextOfLatestToast(), options).performClick();
		assertEquals(0.0, FileStorage.readDoubleFromFile(app, "local_point"), 0);
		assertEquals("积分：0.0", text(mode, R.id.point_text));
	}

	@Test
	public void musicPlaysWhileTheServiceRuns() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		ServiceController<MusicServer> service = Robolectric.buildService(MusicServer.class).create().startCommand(0, 1);
		Field f = MusicServer.class.getDeclaredField("player");
		f.setAccessible(true);
		MediaPlayer player = (MediaPlayer) f.get(service.get());
		assertTrue(player.isPlaying() && player.isLooping());
		service.destroy();
		assertTrue(!player.isPlaying());
	}
}
