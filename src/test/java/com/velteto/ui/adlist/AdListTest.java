package com.velteto.ui.adlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.standin.Members;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowSurfaceView;

/** Issue 13, jobs 1-4: the picture ad list, the ad viewer, the video ad list and watching a video. */
@RunWith(RobolectricTestRunner.class)
public class AdListTest {
	private String member;

	@Before
	public void signIn() throws Exception {
		member = AdScreens.signIn();
		AdList.initialLoaded = false;
	}

	private AdList loadedList() throws Exception {
		final AdList list = Robolectric.buildActivity(AdList.class).setup().get();
		AdScreens.await(() -> !list.loadedFlag && list.adapter.getCount() == 2);
		return list;
	}

	private static Intent confirmed(android.app.Activity activity, int button) {
		activity.findViewById(button).performClick();
		AdScreens.confirm();
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void pictureAdsLoadWithTheirFilesAndRefreshReloads() throws Exception {
		final AdList list = loadedList();
		View row = list.adapter.getView(0, null, list.gridView);
		assertEquals("春季家电大促", ((TextView) row.findViewById(R.id.ad_item_title)).getText().toString());
		AdScreens.await(() -> AdScreens.saved(list, "ad7_image.png") && AdScreens.saved(list, "ad8_end.png"));

		list.findViewById(R.id.adlist_refresh).performClick();
		assertEquals(0, list.adapter.getCount());
		AdScreens.await(() -> !list.loadedFlag && list.adapter.getCount() == 2);
		loadedList(); // the screen entered again fills its new list too
	}

	@Test
	public void viewerShowsTheAdAndItsButtonsDoWhatTheySay() throws Exception {
		final AdList list = loadedList();
		AdScreens.await(() -> AdScreens.saved(list, "ad7_end.png"));
		list.gridView.performItemClick(null, 0, 0);
		Intent open = shadowOf(list).getNextStartedActivity();
		assertEquals(AdViewer.class.getName(), open.getComponent().getClassName());

		AdViewer viewer = Robolectric.buildActivity(AdViewer.class, open).setup().get();
		assertNotNull(((ImageView) viewer.findViewById(R.id.image)).getDrawable());
		viewer.findViewById(R.id.website).performClick();
		assertEquals("http://www.example.com/sale", shadowOf(viewer).getNextStartedActivity().getDataString());
		Intent call = confirmed(viewer, R.id.call);
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:4008001234", call.getDataString());
		Intent download = confirmed(viewer, R.id.download);
		assertEquals(Intent.ACTION_VIEW, download.getAction());
		assertEquals("http://ads.example/mobile/app/download_url.php?adid=7&memid=" + member, download.getDataString());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // a missing file decodes to no picture (here no file decodes: Robolectric)
	public void viewerFetchesAPictureItDoesNotHave() throws Exception {
		Intent open = new Intent().putExtra("adid", 8).putExtra("imagefilename", "ad8_end.png").putExtra("url", "")
				.putExtra("callnumber", "").putExtra("download_url", "");
		final AdViewer viewer = Robolectric.buildActivity(AdViewer.class, open).setup().get();
		assertEquals(View.GONE, viewer.findViewById(R.id.website).getVisibility());
		AdScreens.await(() -> AdScreens.saved(viewer, "ad8_end.png") && !viewer.dialog.isShowing());
		final AdViewer ended = Robolectric.buildActivity(AdViewer.class, open.putExtra("adid", 99)).setup().get();
		AdScreens.await(() -> !ended.dialog.isShowing()); // an ad no longer served: the wait still ends
	}

	@Test
	public void videoRowsPlayDialAndOpenTheirOwnLinks() throws Exception {
		final AdList list = loadedList();
		list.findViewById(R.id.layout_video_ads).performClick();
		AdScreens.await(() -> list.listAdapter.getCount() == 2);
		View row = list.listAdapter.getView(0, null, list.listView);

		row.findViewById(R.id.downurl).performClick();
		AdScreens.confirm();
		assertEquals("http://assets.example/files/video21.apk", shadowOf(list).getNextStartedActivity().getDataString());
		row.findViewById(R.id.tel).performClick();
		AdScreens.confirm();
		assertEquals("http://www.example.com/car", shadowOf(list).getNextStartedActivity().getDataString());
		row.findViewById(R.id.url).performClick();
		AdScreens.confirm();
		assertEquals("tel:4008009999", shadowOf(list).getNextStartedActivity().getDataString());
		row.findViewById(R.id.messagePic).performClick();
		AdScreens.confirm();
		Intent play = shadowOf(list).getNextStartedActivity();
		assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());
		assertEquals(21, play.getIntExtra("ads_id", 0));
		assertEquals("http://assets.example/files/video21.mp4", play.getStringExtra("vurls"));

		View second = list.listAdapter.getView(1, null, list.listView);
		assertEquals(View.GONE, second.findViewById(R.id.url).getVisibility());
	}

	private static Intent video() {
		return new Intent().putExtra("vurls", "http://assets.example/files/video21.mp4").putExtra("ads_id", 21).putExtra("landscape", 0);
	}

	@Test
	public void aVideoWatchedToTheEndIsCreditedOnce() throws Exception {
		final VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, video()).setup().get();
		final ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(player.surfaceView)).getFakeSurfaceHolder();
		AdScreens.await(() -> player.surfaceView.getVisibility() == View.VISIBLE); // downloaded, player ready

		assertEquals(20000, player.videoFile.length());
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(player.videoFile.getPath()), new ShadowMediaPlayer.MediaInfo(3000, 0));
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		AdScreens.await(() -> player.isFinishing());
		assertEquals(30, Members.get(member).points);
		assertEquals("观看完成，获得30积分", ShadowToast.getTextOfLatestToast().trim());
	}

	@Test
	public void aVideoThatCannotBePlayedCreditsNothing() throws Exception {
		final VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, video()).setup().get();
		final ShadowSurfaceView.FakeSurfaceHolder holder = ((ShadowSurfaceView) Shadow.extract(player.surfaceView)).getFakeSurfaceHolder();
		AdScreens.await(() -> player.surfaceView.getVisibility() == View.VISIBLE);
		ShadowMediaPlayer.addException(DataSource.toDataSource(player.videoFile.getPath()), new java.io.IOException("bad file"));
		for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
			callback.surfaceCreated(holder);
		}
		assertEquals(true, player.isFinishing());
		Thread.sleep(300);
		assertEquals(0, Members.get(member).points);
	}

	@Test
	public void leavingAVideoEarlyCreditsNothing() throws Exception {
		final VideoPlayActivity player = Robolectric.buildActivity(VideoPlayActivity.class, video()).setup().get();
		AdScreens.await(() -> player.progressDialog == null);
		player.onBackPressed();
		AdScreens.confirm();
		assertEquals(true, player.isFinishing());
		Thread.sleep(300);
		assertEquals(0, Members.get(member).points);
	}
}
