package com.velteto.ui.entityprize;

import static com.velteto.ui.pointsshop.ShopTests.contact;
import static com.velteto.ui.pointsshop.ShopTests.dialogText;
import static com.velteto.ui.pointsshop.ShopTests.finishSpin;
import static com.velteto.ui.pointsshop.ShopTests.member;
import static com.velteto.ui.pointsshop.ShopTests.next;
import static com.velteto.ui.pointsshop.ShopTests.text;
import static com.velteto.ui.pointsshop.ShopTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.alipay.PayConfig;
import com.velteto.standin.Members;
import com.velteto.standin.ShopHandlers;
import com.velteto.ui.prize.Prize;
import com.velteto.util.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 15: the prize centre, the wheels, won prizes, claims and contact info against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrizeCentreTest {

	static String wonPrize(String member, String type) throws Exception {
		ShopHandlers.rigged = "0";
		String xml = HttpUtil.post("http://prizes.example/mobile/app/get_prize.php", "userid=" + member + "&type=" + type);
		PrizeDetailParser parser = new PrizeDetailParser();
		parser.parse(xml);
		return parser.getPrize().getTid();
	}

	@Test
	public void tilesAndMenuOpenTheirScreens() throws Exception {
		String member = member(0);
		PrizeCentre centre = Robolectric.buildActivity(PrizeCentre.class).setup().get();
		int[] tiles = { R.id.vcoin_prize_1, R.id.vcoin_prize_2, R.id.vcoin_prize_3, R.id.vcoin_prize_4, R.id.btn_prize_list, R.id.btn_user_info };
		Class<?>[] screens = { EntityPrize2.class, EntityPrize4.class, EntityPrize3.class, Prize.class, EntityPrizeList.class, UserInfoActivity.class };
		for (int i = 0; i < tiles.length; i++) {
			centre.findViewById(tiles[i]).performClick();
			Intent intent = next(centre);
			assertEquals(screens[i].getName(), intent.getComponent().getClassName());
			assertEquals(member, intent.getStringExtra("userid"));
		}
		centre.findViewById(R.id.prize_center_more).performClick();
		assertEquals(View.VISIBLE, centre.findViewById(R.id.more_list).getVisibility());
	}

	@Test
	public void spinChargesPointsAndTheWheelStopsOnTheServersPrize() throws Exception {
		String member = member(1000);
		EntityPrize2 wheel = Robolectric.buildActivity(EntityPrize2.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> "剩余次数:3".equals(text(wheel, R.id.tv_prize_name)));
		assertEquals("双币:1000", text(wheel, R.id.prize_desc_text));
		ShopHandlers.rigged = "1";
		wheel.findViewById(R.id.action_button).performClick();
		waitFor(() -> wheel.prizeInfo != null);
		assertEquals("1", wheel.prizeInfo.getPlace());
		finishSpin(wheel.wheelImage);
		assertEquals("双币:1020", text(wheel, R.id.prize_desc_text));
		assertEquals("剩余次数:2", text(wheel, R.id.tv_prize_name));
		assertEquals(1020, Members.get(member).points);
		assertTrue(dialogText().contains("30V分"));
	}

	/** Nothing in the app starts wheel type 1 (PrizeCentre has no tile for it): it is started directly. */
	@Test
	public void wheelOneChargesTheSpinStopsOnTheServersPrizeAndRefusesTooFewPoints() throws Exception {
		String member = member(15);
		EntityPrize wheel = Robolectric.buildActivity(EntityPrize.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> "剩余次数:3".equals(text(wheel, R.id.tv_prize_name)));
		assertEquals("双币:15", text(wheel, R.id.prize_desc_text));
		assertEquals("每次转奖消耗10双币", text(wheel, R.id.retry_timer));
		ShopHandlers.rigged = "1";
		wheel.findViewById(R.id.action_button).performClick();
		waitFor(() -> wheel.prizeInfo != null);
		finishSpin(wheel.wheelImage);
		android.view.animation.Transformation end = new android.view.animation.Transformation();
		wheel.wheelImage.getAnimation().getTransformation(Long.MAX_VALUE / 2, end);
		float[] m = new float[9];
		end.getMatrix().getValues(m);
		assertEquals(-1f, m[0], 0.01f); // code 1 is slot 5: 1440 + 5 * 36 degrees, i.e. 180
		assertEquals("V分:5", text(wheel, R.id.prize_desc_text));
		assertEquals("剩余次数:2", text(wheel, R.id.tv_prize_name));
		assertTrue(dialogText().contains("二等奖：蓝牙音箱一个"));
		ShadowDialog.getLatestDialog().dismiss();
		wheel.findViewById(R.id.action_button).performClick();
		assertTrue(dialogText().contains(wheel.getString(R.string.prize_message2)));
		assertEquals(5, Members.get(member).points);
	}

	@Test
	public void tooFewPointsOrNoSpinsLeftAreRefused() throws Exception {
		String member = member(30);
		EntityPrize3 wheel = Robolectric.buildActivity(EntityPrize3.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> "剩余次数:2".equals(text(wheel, R.id.entity_prize_title)));
		Members.addPoints(member, -30); // the page still shows 30, so only the server refuses
		wheel.findViewById(R.id.spin_button).performClick();
		waitFor(() -> wheel.spinButton.isClickable());
		assertNull(wheel.wheelImage.getAnimation());
		assertTrue(dialogText().contains(wheel.getString(R.string.sorry_not_lucky)));
		ShadowDialog.getLatestDialog().dismiss();
		Members.addPoints(member, 30);
		ShopHandlers.rigged = "2";
		wheel.findViewById(R.id.spin_button).performClick();
		waitFor(() -> wheel.prizeStore != null);
		finishSpin(wheel.wheelImage);
		assertEquals("双币:10", text(wheel, R.id.entity_prize_state));
		ShadowDialog.getLatestDialog().dismiss();
		wheel.findViewById(R.id.spin_button).performClick();
		assertTrue(dialogText().contains(wheel.getString(R.string.prize_draw_point_limit)));
		assertEquals(10, Members.get(member).points);

		Members.addPoints(member, 100);
		ShopHandlers.rigged = "2";
		HttpUtil.post("http://prizes.example/mobile/app/get_prize.php", "userid=" + member + "&type=3");
		String xml = HttpUtil.post("http://prizes.example/mobile/app/get_prize.php", "userid=" + member + "&type=3");
		assertTrue(xml.contains("<place>-1</place>"));
		assertEquals(90, Members.get(member).points);
	}

	@Test
	public void wonPrizeIsClaimedWithTheContactAndItsFeeEndsUnpaid() throws Exception {
		String member = member(1000);
		wonPrize(member, "3");
		EntityPrizeList list = Robolectric.buildActivity(EntityPrizeList.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> list.listView.getAdapter() != null);
		assertEquals(1, list.listView.getAdapter().getCount());
		View row = list.listView.getAdapter().getView(0, null, list.listView);
		assertEquals(list.getString(R.string.prize_state_not_get), ((TextView) row.findViewById(R.id.prize_state_item)).getText().toString());
		list.listView.performItemClick(null, 0, 0);
		Intent claim = next(list);
		EntityPrizeIndent empty = Robolectric.buildActivity(EntityPrizeIndent.class, claim).setup().get();
		empty.findViewById(R.id.entity_indent_return_pay).performClick(); // no contact details yet: refused
		waitFor(() -> dialogText().contains("请先填写联系信息"));
		contact(member);
		PayConfig.authToken = "";
		EntityPrizeIndent indent = Robolectric.buildActivity(EntityPrizeIndent.class, claim).setup().get();
		waitFor(() -> "Zhang".equals(text(indent, R.id.entity_indent_postagevalue)) && PayConfig.authToken.length() > 0);
		assertEquals("Road 1", text(indent, R.id.entity_indent_contactnamevalue));
		indent.findViewById(R.id.entity_indent_return_pay).performClick();
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && indent.getString(2131165548).equals(String.valueOf(shadowOf(d).getMessage()));
		});
		String listed = HttpUtil.get("http://shop.example/mobile/shop/get_prize_list.php?userid=" + member);
		PrizeListParser parser = new PrizeListParser();
		parser.parse(listed);
		OrderInfo claimed = (OrderInfo) parser.getPrizes().get(0);
		assertEquals("已领取", claimed.getState());
		assertEquals("支付宝", claimed.getPaymentMethod());
		assertEquals("Zhang", claimed.getReceiverName());
		assertEquals("13900001111", claimed.getContact());
	}

	@Test
	public void prizePageShowsClaimButtonsWhileUnclaimedAndGivesThePrizeUp() throws Exception {
		String member = member(1000);
		String tid = wonPrize(member, "4");
		Intent open = new Intent().putExtra("userid", member).putExtra("tid", tid)
				.putExtra("url", "http://app.example/mobile/shop/get_prize_info.php?prizeid=4-0");
		EntityPrizeDetails claimed = Robolectric.buildActivity(EntityPrizeDetails.class, new Intent(open).putExtra("state", "已领取")).setup().get();
		assertEquals(View.GONE, claimed.confirmButton.getVisibility());
		EntityPrizeDetails page = Robolectric.buildActivity(EntityPrizeDetails.class,
				open.putExtra("state", org.robolectric.RuntimeEnvironment.getApplication().getString(R.string.prize_state_not_get))).setup().get();
		assertEquals(View.VISIBLE, page.confirmButton.getVisibility());
		page.cancelButton.performClick();
		Dialog confirm = ShadowDialog.getLatestDialog();
		confirm.findViewById(R.id.btnPositive).performClick();
		waitFor(() -> page.getString(R.string.entityprize_detail_cancel_succeed).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(HttpUtil.get("http://prizes.example/mobile/app/get_order_info.php?tid=" + tid).contains("<state>已放弃</state>"));
	}

	@Test
	public void contactInfoLoadsAndSavesEachFieldInItsOwnPlace() throws Exception {
		String member = member(0);
		contact(member);
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> "Zhang".equals(text(info, R.id.name)));
		assertEquals("13900001111", text(info, R.id.add));
		assertEquals("Road 1", text(info, R.id.phone));
		info.phoneText.setText("13700002222");
		info.findViewById(R.id.save).performClick();
		waitFor(() -> dialogText().contains(info.getString(R.string.userinfo_messag1)));
		String saved = HttpUtil.get("http://api.example/mobile/prize/get_user_contact_info.php?userid=" + member);
		assertTrue(saved, saved.contains("<address>Road 1</address>") && saved.contains("<phone>13700002222</phone>"));
	}

	@Test
	public void wonRealPrizeOpensItsPageAndFillingInOpensTheClaim() throws Exception {
		String member = member(1000);
		EntityPrize4 wheel = Robolectric.buildActivity(EntityPrize4.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> "剩余次数:2".equals(text(wheel, R.id.entity_prize_title)));
		ShopHandlers.rigged = "5";
		wheel.findViewById(R.id.spin_button).performClick();
		waitFor(() -> wheel.prizeStore != null);
		finishSpin(wheel.wheelImage);
		assertTrue(dialogText().contains("电影票两张"));
		Button claimNow = (Button) ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive);
		assertEquals("立即领奖", claimNow.getText().toString());
		claimNow.performClick();
		Intent open = next(wheel);
		EntityPrizeDetails page = Robolectric.buildActivity(EntityPrizeDetails.class, open).setup().get();
		assertEquals(View.VISIBLE, page.confirmButton.getVisibility());
		page.confirmButton.performClick();
		Intent claim = next(page);
		assertEquals(EntityPrizeIndent.class.getName(), claim.getComponent().getClassName());
		assertEquals(open.getStringExtra("tid"), ((OrderInfo) claim.getSerializableExtra("data")).getTid());
	}

	@Test
	public void noSpinsLeftIsRefusedBeforeAskingTheServer() throws Exception {
		String member = member(1000);
		for (int i = 0; i < 3; i++) {
			HttpUtil.post("http://api.example/mobile/prize/get_prize.php", "userid=" + member + "&type=2");
		}
		EntityPrize2 wheel = Robolectric.buildActivity(EntityPrize2.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> "剩余次数:0".equals(text(wheel, R.id.tv_prize_name)));
		wheel.findViewById(R.id.action_button).performClick();
		assertTrue(dialogText().contains(wheel.getString(R.string.prize_message3)));
		assertEquals(null, wheel.prizeInfo);
	}

	@Test
	public void memberWithoutPrizesGetsAnEmptyList() throws Exception {
		String member = member(0);
		EntityPrizeList list = Robolectric.buildActivity(EntityPrizeList.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> list.listView.getAdapter() != null);
		assertEquals(0, list.listView.getAdapter().getCount());
	}

	@Test
	public void savingContactInfoTheServerRefusesSaysSo() throws Exception {
		member(0);
		UserInfoActivity info = Robolectric.buildActivity(UserInfoActivity.class, new Intent().putExtra("userid", "19900000001")).setup().get();
		waitFor(() -> info.userInfoHandler != null);
		info.findViewById(R.id.save).performClick();
		waitFor(() -> dialogText().contains(info.getString(R.string.userinfo_messag2)));
	}
}
