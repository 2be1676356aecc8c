package com.velteto.ui.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.StandInServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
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
		assertEquals(0, top.getReplyCount());

		a.onItemAction(0, 1);
		await(() -> ((FeedBackComment) a.adapter.getItem(0)).getLiked() == 1);
		FeedBackActivity again = open();
		await(() -> again.adapter.getCount() > 0);
		FeedBackComment reloaded = (FeedBackComment) again.adapter.getItem(0);
		assertEquals(1, reloaded.getReplyCount());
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
}
