package com.velteto.wall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.standin.Members;
import com.velteto.ui.adlist.AdScreens;
import com.velteto.ui.mypage.VcenterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Issue 13, job 7: the app wall, its description, downloading an offer and the points for it. */
@RunWith(RobolectricTestRunner.class)
public class WallActivityTest {

	@Test
	public void aDownloadedOfferIsCreditedOnceWhenTheMemberComesBack() throws Exception {
		String member = AdScreens.signIn();
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
		VcenterActivity hub = Robolectric.buildActivity(VcenterActivity.class).setup().get(); // my page's offer menu
		hub.findViewById(R.id.zuhin_button).performClick();
		ActivityController<WallActivity> screen = Robolectric.buildActivity(WallActivity.class, shadowOf(hub).getNextStartedActivity()).setup();
		final WallActivity wall = screen.get();
		AdScreens.await(() -> wall.adapter.getCount() == 2 && wall.pointConfirmed);

		wall.findViewById(R.id.wall_list_footer_text).performClick();
		assertEquals(WallDescActivity.class.getName(), shadowOf(wall).getNextStartedActivity().getComponent().getClassName());

		wall.listView.performItemClick(null, 0, 0);
		AdScreens.await(() -> shadowOf(wall).peekNextStartedActivity() != null);
		assertEquals("application/vnd.android.package-archive", shadowOf(wall).getNextStartedActivity().getType());
		assertEquals("wall5.apk", wall.apkFile.getName());
		assertEquals(30000, wall.apkFile.length());

		screen.pause().resume();
		AdScreens.await(() -> wall.pointConfirmed);
		assertEquals(50, Members.get(member).points);
		assertEquals("恭喜您获得50积分", ShadowToast.getTextOfLatestToast().trim());
		screen.pause().resume();
		Thread.sleep(300);
		assertEquals(50, Members.get(member).points);

		wall.findViewById(R.id.btn_refresh).performClick();
		AdScreens.await(() -> wall.adapter.getCount() == 2 && ((WallApp) wall.adapter.getItem(0)).getState() == 0);
		TextView state = (TextView) wall.adapter.getView(0, null, wall.listView).findViewById(R.id.item_point);
		assertEquals(wall.getString(R.string.attend), state.getText().toString());
	}
}
