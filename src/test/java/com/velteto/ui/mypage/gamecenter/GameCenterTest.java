package com.velteto.ui.mypage.gamecenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.ListView;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.GamesHandlers;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Game center: the list from the stand-in, the in-app quiz, a game's detail, ranking and download. */
@RunWith(RobolectricTestRunner.class)
public class GameCenterTest {

	static final String MEMBER = "13900000021";

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		Members.clear();
		GamesHandlers.clear();
		Members.add(MEMBER, "pw", "小明", MEMBER);
		new PreferenceStore(RuntimeEnvironment.getApplication()).setUserId(MEMBER);
	}

	static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (!condition.call()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(50);
		}
	}

	static View row(ListView list, int i) {
		list.layout(0, 0, 480, 1600);
		return list.getChildAt(i);
	}

	static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	GameCenterActivity openList() throws Exception {
		com.velteto.ui.mypage.Home home = Robolectric.buildActivity(com.velteto.ui.mypage.Home.class).setup().get();
		home.findViewById(R.id.btnHomeGameCenter).performClick(); // my page's game center button
		Intent intent = shadowOf(home).getNextStartedActivity();
		final GameCenterActivity center = Robolectric.buildActivity(GameCenterActivity.class, intent).setup().get();
		await(() -> center.adapter.getCount() == 3);
		return center;
	}

	GameCenterDetailActivity openDetail(GameCenterActivity center, int position) {
		View download = row((ListView) center.findViewById(R.id.gamecenter_game_list), position).findViewById(R.id.item_download);
		download.performClick();
		Intent intent = shadowOf(center).getNextStartedActivity();
		return Robolectric.buildActivity(GameCenterDetailActivity.class, intent).setup().get();
	}

	@Test
	public void listLoadsAndTheInnerQuizOpens() throws Exception {
		GameCenterActivity center = openList();
		ListView list = (ListView) center.findViewById(R.id.gamecenter_game_list);
		View quiz = row(list, 0);
		assertEquals("智力问答", text(quiz, R.id.title));
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.open).getVisibility()); // inner: counts as installed
		assertEquals(View.VISIBLE, quiz.findViewById(R.id.tag_layout).getVisibility());
		View fruit = row(list, 1);
		assertEquals(View.VISIBLE, fruit.findViewById(R.id.item_download).getVisibility());
		assertEquals(View.VISIBLE, fruit.findViewById(R.id.tag_layout).getVisibility()); // first not installed
		assertEquals(View.GONE, row(list, 2).findViewById(R.id.tag_layout).getVisibility());

		row(list, 0).findViewById(R.id.open).performClick();
		assertEquals(com.velteto.wisdomgame.MainActivity.class.getName(), shadowOf(center).getNextStartedActivity().getComponent().getClassName());

		center.findViewById(R.id.gamecenter_gotogame).performClick(); // the recommended game, not installed
		GameInfo game = (GameInfo) shadowOf(center).getNextStartedActivity().getSerializableExtra("centerdata");
		assertEquals("水果连连看", game.getTitle());

		center.findViewById(R.id.gamecenter_back).performClick();
		assertTrue(center.isFinishing());
	}

	@Test
	public void detailShowsTheGameAndItsRanking() throws Exception {
		final GameCenterDetailActivity detail = openDetail(openList(), 1);
		assertEquals("水果连连看", text(detail.getWindow().getDecorView(), R.id.game_detail_title));
		assertTrue(text(detail.getWindow().getDecorView(), R.id.game_detail_title_rank).contains("3503")); // 3500 + three players
		assertEquals(3, ((Gallery) detail.findViewById(R.id.game_detail_screenshot_gallery)).getAdapter().getCount());

		detail.findViewById(R.id.game_detail_download_tab).performClick(); // the ranking tab
		assertEquals(View.VISIBLE, detail.findViewById(R.id.game_detail_download_panel).getVisibility());
		await(() -> detail.listAdapter.getCount() == 3);
		View first = row((ListView) detail.findViewById(R.id.game_detail_download_list), 0);
		assertEquals("137****2222", text(first, R.id.player_name)); // best first
		assertEquals("1250", text(first, R.id.score));

		detail.findViewById(R.id.game_detail_introduction_tab).performClick();
		assertEquals(View.GONE, detail.findViewById(R.id.game_detail_download_panel).getVisibility());
	}

	@Test
	public void aGameNobodyPlayedHasNoRanking() throws Exception {
		final GameCenterDetailActivity detail = openDetail(openList(), 2);
		detail.findViewById(R.id.game_detail_download_tab).performClick();
		await(() -> ShadowToast.getLatestToast() != null);
		assertEquals(detail.getString(R.string.init_recommend_game_failed_prompt), ShadowToast.getTextOfLatestToast());
		assertEquals(0, detail.listAdapter.getCount());
	}

	@Test
	public void downloadFetchesTheApkAndAsksToInstallIt() throws Exception {
		GameCenterDetailActivity detail = openDetail(openList(), 1);
		final Application app = RuntimeEnvironment.getApplication();
		detail.findViewById(R.id.game_detail_open_or_download).performClick();
		final Intent[] install = new Intent[1];
		await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
		assertEquals(Intent.ACTION_VIEW, install[0].getAction());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		File apk = new File(install[0].getData().getPath());
		assertEquals("stand-in apk of com.example.fruitlink\n", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		// the progress timer then reports the end of the download
		await(() -> app.getString(R.string.download_finished).equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void aDownloadCutOffIsReportedWithoutAnInstall() throws Exception {
		GameCenterDetailActivity detail = openDetail(openList(), 1);
		final Application app = RuntimeEnvironment.getApplication();
		StandInServer.stop(); // the network is gone when the download starts
		try {
			detail.findViewById(R.id.game_detail_open_or_download).performClick();
			await(() -> app.getString(R.string.network_failure).equals(ShadowToast.getTextOfLatestToast()));
		} finally {
			StandInServer.start();
		}
		assertEquals(null, shadowOf(app).getNextStartedActivity());
	}

	@Test
	public void shareSavesTheScreenAndOffersTheTwoTargets() throws Exception {
		GameCenterDetailActivity detail = openDetail(openList(), 1);
		detail.findViewById(R.id.game_detail_share).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		android.app.Dialog options = org.robolectric.shadows.ShadowDialog.getLatestDialog();
		assertTrue(options.isShowing());
		File dir = "mounted".equals(android.os.Environment.getExternalStorageState())
				? new File(android.os.Environment.getExternalStorageDirectory(), GameCenterDetailActivity.shareDir) : detail.getFilesDir();
		File shot = new File(dir, com.velteto.util.Md5Helper.md5("sharegamedesc.png"));
		assertTrue(shot.length() > 0);
		options.findViewById(R.id.btnOptionPositive).performClick(); // to a chat: handed to the WeChat stand-in
		assertTrue(!options.isShowing());
	}
}
