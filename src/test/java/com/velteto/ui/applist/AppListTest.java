package com.velteto.ui.applist;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.standin.Members;
import com.velteto.ui.adlist.AdScreens;
import com.velteto.ui.mypage.VcenterActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Issue 13, job 6: recommended apps, downloading one and starting its install. */
@RunWith(RobolectricTestRunner.class)
public class AppListTest {

	@Test
	public void aChosenAppIsDownloadedRecordedAndInstalled() throws Exception {
		String member = AdScreens.signIn();
		VcenterActivity hub = Robolectric.buildActivity(VcenterActivity.class).setup().get(); // my page's offer menu
		hub.findViewById(R.id.app_recommend_btn).performClick();
		final AppList list = Robolectric.buildActivity(AppList.class, shadowOf(hub).getNextStartedActivity()).setup().get();
		AdScreens.await(() -> !list.loading && list.adapter.getCount() == 2);
		assertEquals("天气助手", ((TextView) list.adapter.getView(0, null, list.listView).findViewById(R.id.title)).getText().toString());
		AdScreens.await(() -> AdScreens.saved(list, "app3_icon.png"));

		list.listView.performItemClick(null, 0, 0);
		AdScreens.confirm();
		AdScreens.await(() -> shadowOf(list).peekNextStartedActivity() != null);
		Intent install = shadowOf(list).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals(30000, new File(list.getFilesDir(), "install.apk").length());
		AdScreens.await(() -> Members.get(member).points == 10);
	}

	@Test
	public void aMemberTheServerDoesNotKnowGetsNoAppsAndReloadsNextTime() throws Exception {
		AdScreens.signIn();
		new PreferenceStore(org.robolectric.RuntimeEnvironment.getApplication()).setUserId("nobody");
		final AppList list = Robolectric.buildActivity(AppList.class).setup().get();
		AdScreens.await(() -> !list.loading && !AppList.dataLoaded);
		assertEquals(0, list.adapter.getCount());
	}
}
