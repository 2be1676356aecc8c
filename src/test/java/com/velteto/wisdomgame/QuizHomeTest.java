package com.velteto.wisdomgame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.GamesHandlers;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;
import com.velteto.util.FileStorage;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Quiz home: first-run seed, topic and user-info sync, coin/score upload, instructions, ranking, music. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // the quiz needs nothing of AppConfig
public class QuizHomeTest {

	static final String MEMBER = "13900000001";

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		resetDatabase();
		Members.clear();
		GamesHandlers.clear();
		new PreferenceStore(RuntimeEnvironment.getApplication()).setUserId(MEMBER);
	}

	/** The quiz keeps its database in a static; each test gets a fresh one. */
	static void resetDatabase() throws Exception {
		Field f = DatabaseHelper.class.getDeclaredField("instance");
		f.setAccessible(true);
		f.set(null, null);
	}

	/** Runs the main looper until the condition holds (background threads post to it). */
	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	static int count(String where) {
		Cursor c = DatabaseHelper.getDatabase(RuntimeEnvironment.getApplication()).rawQuery("select * from topic " + where, null);
		int n = c.getCount();
		c.close();
		return n;
	}

	@Test
	public void firstStartSeedsSyncsAndShowsTheMember() throws Exception {
		Members.add(MEMBER, "pw", "小明", MEMBER);
		Members.addPoints(MEMBER, 20);
		Application app = RuntimeEnvironment.getApplication();
		FileStorage.saveStringToFile(app, "debt", "-2.0"); // spent offline, not yet uploaded
		FileStorage.saveStringToFile(app, "local_point", "4.0");

		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		final TextView debt = (TextView) home.findViewById(R.id.debtText);
		await(() -> debt.getText().toString().equals("V分：18.0"));

		assertEquals(18, Members.get(MEMBER).points); // game_pay took the 2 spent
		assertEquals(0.0, FileStorage.readDoubleFromFile(app, "debt"), 0);
		assertEquals(0.0, FileStorage.readDoubleFromFile(app, "local_point"), 0);
		assertEquals("积分：4.0", ((TextView) home.findViewById(R.id.main_pointText)).getText().toString());
		assertEquals("用户名：小明", ((TextView) home.findViewById(R.id.nicknameText)).getText().toString());
		await(() -> count("") == 16); // 12 from the asset, 4 newer ones from the server
		assertEquals("3", FileStorage.readStringFromFile(app, "topic_version"));
		assertEquals(1, count("where id=104 and right_code='1'"));

		// the music service is asked for, and it resolves to MusicServer
		Intent music = shadowOf(app).getNextStartedService();
		assertEquals(MusicServer.class.getName(), app.getPackageManager().resolveService(music, 0).serviceInfo.name);

		home.findViewById(R.id.helpButton).performClick();
		InstructionActivity help = Robolectric.buildActivity(InstructionActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertTrue(((TextView) help.findViewById(R.id.instructionText)).getText().toString().contains("无尽模式免费"));
	}

	@Test
	public void unknownMemberClosesTheQuiz() throws Exception {
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> home.isFinishing());
	}

	@Test
	public void leavingStopsMusicAndUploadsScore() throws Exception {
		Members.add(MEMBER, "pw");
		Application app = RuntimeEnvironment.getApplication();
		final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
		await(() -> MainActivity.instructionText != null && FileStorage.readStringFromFile(app, "topic_version").equals("3"));
		FileStorage.saveStringToFile(app, "local_point", "6.0"); // won in a game

		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)); // Home key
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(MainActivity.musicIntent, shadowOf(app).getNextStoppedService());

		home.onBackPressed();
		await(() -> FileStorage.readDoubleFromFile(app, "local_point") == 0);
		assertEquals(Math.round(6.0), GamesHandlers.player(MEMBER).scores.get("1").longValue());
	}

	@Test
	public void rankingListsPlayersByScore() throws Exception {
		Members.add(MEMBER, "pw", "小明", MEMBER);
		Members.add("13900000002", "pw", "小红", "");
		GamesHandlers.player("13900000002").scores.put("1", 30.0);
		FileStorage.saveStringToFile(RuntimeEnvironment.getApplication(), "local_point", "12.0");

		final GameRanking ranking = Robolectric.buildActivity(GameRanking.class).setup().get();
		await(() -> ranking.rankingList.getAdapter() != null);
		ListView list = ranking.rankingList;
		assertEquals(2, list.getAdapter().getCount());
		list.layout(0, 0, 480, 800);
		assertEquals("小红", ((TextView) list.getChildAt(0).findViewById(R.id.rankingItemUser)).getText().toString());
		assertEquals("12", ((TextView) list.getChildAt(1).findViewById(R.id.rankingItemScore)).getText().toString());
	}
}
