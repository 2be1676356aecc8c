package com.velteto.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.StandInServer;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendMessageToWX;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Feedback board (issue 17): post, praise once, open a thread and comment, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

	@Before
	public void setUp() throws Exception {
		StandInServer.start();
		new PreferenceStore(RuntimeEnvironment.getApplication()).setUserId("fbuser" + System.nanoTime());
	}

	/** Runs the main looper until the background task's reply has been handled. */
	private static void await(java.util.concurrent.Callable<Boolean> done) throws Exception {
		for (int i = 0; i < 100 && !done.call(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertTrue(done.call());
	}

	private static FeedBackActivity open() throws Exception {
		FeedBackActivity a = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
		await(() -> !a.loading);
		return a;
	}

	private static void post(FeedBackActivity a, String text) throws Exception {
		((EditText) a.findViewById(R.id.feedback_to_comment)).setText(text);
		a.findViewById(R.id.feedback_to_submit).performClick();
	}

	@Test
	public void emptyPostIsRefused() throws Exception {
		FeedBackActivity a = open();
		post(a, "  ");
		assertEquals(a.getString(R.string.comment_no_valid), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void postShowsAtTopAndPraiseCountsOnce() throws Exception {
		FeedBackActivity a = open();
		String text = "反馈" + System.nanoTime();
		post(a, text);
		await(() -> a.adapter.getCount() > 0 && text.equals(((FeedBackComment) a.adapter.getItem(0)).getContent().trim()));
		FeedBackComment top = (FeedBackComment) a.adapter.getItem(0);
		assertEquals(0, top.getPraiseCount());

		a.onItemAction(0, 1);
		await(() -> ((FeedBackComment) a.adapter.getItem(0)).getLiked() == 1);
		FeedBackActivity again = open();
		await(() -> again.adapter.getCount() > 0);
		FeedBackComment reloaded = (FeedBackComment) again.adapter.getItem(0);
		assertEquals(1, reloaded.getPraiseCount());
		assertEquals(1, reloaded.getLiked());
	}

	@Test
	public void threadOpensAndTakesAComment() throws Exception {
		FeedBackActivity a = open();
		post(a, "帖子" + System.nanoTime());
		await(() -> a.adapter.getCount() > 0);
		a.onItemAction(0, 0);
		Intent next = shadowOf(a).getNextStartedActivity();
		FeedBackCommentActivity t = Robolectric.buildActivity(FeedBackCommentActivity.class, next).setup().get();
		((EditText) t.findViewById(R.id.feedback_comment_input_to_comment)).setText("评论一条");
		t.findViewById(R.id.feedback_comment_input_to_submit).performClick();
		await(() -> t.adapter.getCount() == 1);
		t.findViewById(R.id.feedback_comment_to_home).performClick();
		assertTrue(t.isFinishing());
	}

	/** Another member posts, as their own app's FeedBackSubmitTask does. */
	private static void postAs(String member, String text) throws Exception {
		String uid = Base64.encodeToString(member.getBytes(), Base64.NO_WRAP), a = "20240101120000";
		String sign = Md5Helper.md5(a.compareTo(uid) < 0 ? a + uid : uid + a);
		HttpUtil.post("http://feedback-app.example/mobile/app/sub_feedback.php",
				"userid=" + uid + "&a=" + a + "&msg=" + URLEncoder.encode(text, "UTF-8") + "&sign=" + sign);
	}

	private static String top(FeedBackActivity a) {
		return ((FeedBackComment) a.adapter.getItem(0)).getContent();
	}

	@Test
	public void browsesPageByPageAndPullRefreshes() throws Exception {
		for (int i = 0; i < 21; i++)
			postAs("fbother", "第" + i + "条");
		FeedBackActivity a = open();
		assertEquals(20, a.adapter.getCount());
		int firstId = ((FeedBackComment) a.adapter.getItem(19)).getCommentId();
		a.listView.setSelection(a.listView.getCount() - 1); // scroll to the bottom: the next page
		await(() -> a.adapter.getCount() == Math.min(a.totalCount, 40) && !a.loading);
		assertEquals(firstId - 1, ((FeedBackComment) a.adapter.getItem(20)).getCommentId());

		String fresh = "新帖" + System.nanoTime();
		postAs("fbother", fresh);
		a.listView.setSelection(0);
		shadowOf(Looper.getMainLooper()).idle();
		long t = SystemClock.uptimeMillis(); // pull down from the top and let go
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
		for (int y = 60; y <= 900; y += 60)
			a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 50, y, 0));
		a.listView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 50, 900, 0));
		await(() -> fresh.equals(top(a)));
		assertEquals(20, a.adapter.getCount()); // a refresh starts again from page one
	}

	@Test
	public void noServerToastsNoNetwork() throws Exception {
		StandInServer.stop();
		try {
			FeedBackActivity a = open();
			assertEquals(0, a.adapter.getCount());
			assertEquals(a.getString(R.string.no_network), ShadowToast.getTextOfLatestToast());
		} finally {
			StandInServer.start();
		}
	}

	@Test
	public void threadWithoutCommentsSharesToWeChat() throws Exception {
		FeedBackActivity a = open();
		String text = "分享" + System.nanoTime();
		post(a, text);
		await(() -> a.adapter.getCount() > 0 && text.equals(top(a)));
		a.onItemAction(0, 0);
		FeedBackCommentActivity t = Robolectric.buildActivity(FeedBackCommentActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertEquals(a.getString(R.string.list_load_notmore), ((TextView) t.listView.findViewById(R.id.listFooterText)).getText().toString());
		final List<BaseReq> sent = new ArrayList<BaseReq>(); // WeChat itself is not on the device: record what is handed to it
		java.lang.reflect.Field api = FeedBackCommentActivity.class.getDeclaredField("wxApi");
		api.setAccessible(true);
		api.set(t, java.lang.reflect.Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class[] { IWXAPI.class },
				(proxy, m, args) -> m.getName().equals("sendReq") && sent.add((BaseReq) args[0])));
		t.findViewById(R.id.feedback_comment_to_share).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.btnOptionNegative).performClick();
		SendMessageToWX.Req req = (SendMessageToWX.Req) sent.get(0);
		assertEquals(1, req.scene);
		assertEquals(text, req.message.description);
		assertTrue(req.message.thumbData.length > 0);
	}
}
