package com.velteto.ui.pointsshop;

import static com.velteto.ui.pointsshop.ShopTests.contact;
import static com.velteto.ui.pointsshop.ShopTests.dialogText;
import static com.velteto.ui.pointsshop.ShopTests.member;
import static com.velteto.ui.pointsshop.ShopTests.next;
import static com.velteto.ui.pointsshop.ShopTests.text;
import static com.velteto.ui.pointsshop.ShopTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.alipay.PayConfig;
import com.velteto.standin.Members;
import com.velteto.util.HttpUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 14: the points shop, the VIP shop and their orders against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointsShopTest {

	static GoodsList list() {
		GoodsList list = Robolectric.buildActivity(GoodsList.class).setup().get();
		waitFor(() -> list.gridView.getAdapter() != null && list.gridView.getAdapter().getCount() == 4);
		return list;
	}

	static GoodsDetails details(int position) {
		GoodsList list = list();
		list.gridView.performItemClick(null, position, position);
		return Robolectric.buildActivity(GoodsDetails.class, next(list)).setup().get();
	}

	static void waitForPayResult(String message) {
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && message.equals(String.valueOf(shadowOf(d).getMessage()));
		});
	}

	@Test
	public void goodsListShowsPricesAndStockAndOpensDetails() throws Exception {
		String member = member(1000);
		GoodsList list = list();
		View cell = list.gridView.getAdapter().getView(0, null, list.gridView);
		assertEquals("保温杯", ((TextView) cell.findViewById(R.id.title)).getText().toString());
		assertEquals("V分:300", ((TextView) cell.findViewById(R.id.point)).getText().toString());
		assertEquals(View.VISIBLE, list.gridView.getAdapter().getView(2, null, list.gridView).findViewById(R.id.badge).getVisibility());
		list.gridView.performItemClick(null, 3, 3);
		assertEquals(list.getString(R.string.less_goods), ShadowToast.getTextOfLatestToast());
		list.gridView.performItemClick(null, 0, 0);
		Intent details = next(list);
		assertEquals(GoodsDetails.class.getName(), details.getComponent().getClassName());
		assertEquals("101", ((Goods) details.getSerializableExtra("goods")).getProductId());
		assertEquals(member, details.getStringExtra("userid"));
	}

	@Test
	public void quantityStaysWithinStockAndShortPointsOrStockAreRefused() throws Exception {
		member(1000);
		GoodsDetails d = details(1);
		for (int i = 0; i < 30; i++) {
			d.findViewById(R.id.btn_share).performClick();
		}
		assertEquals(String.valueOf(d.stock), text(d, R.id.goods_amount));
		for (int i = 0; i < 30; i++) {
			d.findViewById(R.id.btn_cart).performClick();
		}
		assertEquals("1", text(d, R.id.goods_amount));
		d.findViewById(R.id.btn_fav).performClick();
		assertTrue(dialogText().contains(d.getString(R.string.point_not_enough)));
		GoodsDetails lacking = details(2);
		lacking.findViewById(R.id.btn_fav).performClick();
		assertTrue(dialogText().contains(lacking.getString(R.string.indent_tip)));
	}

	@Test
	public void aClearedQuantityStepsOnFromTheLastOne() throws Exception {
		member(1000);
		GoodsDetails d = details(1);
		d.quantityInput.setText("");
		d.findViewById(R.id.btn_share).performClick();
		assertEquals("2", text(d, R.id.goods_amount));
	}

	@Test
	public void serverRefusalOfAnExchangeShowsItsReason() throws Exception {
		String member = member(5000);
		HttpUtil.get("http://points.example/mobile/shop/do_product_exchange.php?memid=" + member
				+ "&productid=102&name=A&address=B&postcode=1&phone=2&nums=1");
		GoodsDetails d = details(1);
		d.findViewById(R.id.btn_fav).performClick();
		waitFor(() -> dialogText().contains("每人限兑一件"));
		assertNull(shadowOf(d).getNextStartedActivity());
	}

	@Test
	public void orderDeductsPointsAndItsPaymentEndsUnpaid() throws Exception {
		String member = member(1000);
		contact(member);
		GoodsDetails d = details(0);
		d.findViewById(R.id.btn_fav).performClick();
		Intent order = next(d);
		assertEquals(GoodsIndent.class.getName(), order.getComponent().getClassName());
		assertEquals("300", order.getStringExtra("point"));
		PayConfig.authToken = "";
		GoodsIndent indent = Robolectric.buildActivity(GoodsIndent.class, order).setup().get();
		waitFor(() -> "Zhang".equals(text(indent, R.id.add)) && PayConfig.authToken.length() > 0);
		assertEquals("Road 1", text(indent, R.id.text_address));
		assertEquals("13900001111", text(indent, R.id.text_remark));
		indent.findViewById(R.id.exchange).performClick();
		waitForPayResult(indent.getString(R.string.pay_failue));
		assertEquals(700, Members.get(member).points);
	}

	@Test
	public void exchangeHistoryListsTheMembersExchanges() throws Exception {
		String member = member(1000);
		HttpUtil.get("http://points.example/mobile/shop/do_product_exchange.php?memid=" + member
				+ "&productid=101&name=Li&address=Road&postcode=1&phone=139&nums=2");
		ExchangeList history = Robolectric.buildActivity(ExchangeList.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> history.listView.getAdapter() != null);
		assertEquals(1, history.listView.getAdapter().getCount());
		View row = history.listView.getAdapter().getView(0, null, history.listView);
		assertEquals("保温杯", ((TextView) row.findViewById(R.id.name)).getText().toString());
		assertEquals("2", ((TextView) row.findViewById(R.id.num)).getText().toString());
		assertEquals(400, Members.get(member).points);

		String other = member(0);
		ExchangeList empty = Robolectric.buildActivity(ExchangeList.class, new Intent().putExtra("userid", other)).setup().get();
		waitFor(() -> empty.listView.getAdapter() != null);
		assertEquals(0, empty.listView.getAdapter().getCount());
	}

	@Test
	public void vipShopOrderDeductsPointsAndLeavesTheCashPartUnpaid() throws Exception {
		String member = member(1000);
		contact(member);
		VipGoodsList vip = Robolectric.buildActivity(VipGoodsList.class).setup().get();
		waitFor(() -> vip.gridView.getAdapter() != null && vip.gridView.getAdapter().getCount() == 3);
		vip.gridView.performItemClick(null, 0, 0);
		VipGoodsDetails d = Robolectric.buildActivity(VipGoodsDetails.class, next(vip)).setup().get();
		d.findViewById(R.id.add).performClick();
		assertEquals("2", text(d, R.id.num));
		d.findViewById(R.id.exchange).performClick();
		Intent order = next(d);
		assertEquals("200", order.getStringExtra("point"));
		VipGoodsIndent indent = Robolectric.buildActivity(VipGoodsIndent.class, order).setup().get();
		waitFor(() -> "Zhang".equals(text(indent, R.id.username)) && PayConfig.authToken.length() > 0);
		indent.findViewById(R.id.exchange).performClick();
		waitForPayResult(indent.getString(R.string.pay_failue));
		assertEquals(800, Members.get(member).points);
		VipExchangeList history = Robolectric.buildActivity(VipExchangeList.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> history.listView.getAdapter() != null);
		assertEquals(1, history.listView.getAdapter().getCount());
	}

	@Test
	public void vipShopRunsAsMainsTabAndSendsShortPointsToRecharge() throws Exception {
		String member = member(50);
		com.velteto.ui.Main main = Robolectric.buildActivity(com.velteto.ui.Main.class).setup().get();
		Intent tab = shadowOf(shadowOf(main.getTabHost()).getSpecByTag("vip")).getContentAsIntent();
		org.robolectric.android.controller.ActivityController<VipGoodsList> c = Robolectric.buildActivity(VipGoodsList.class, tab);
		shadowOf(c.get()).setParent(main);
		VipGoodsList vip = c.setup().get();
		waitFor(() -> vip.gridView.getAdapter() != null && vip.gridView.getAdapter().getCount() == 3);
		vip.findViewById(R.id.goodslist_more).performClick();
		vip.findViewById(R.id.history).performClick();
		assertEquals(VipExchangeList.class.getName(), next(vip).getComponent().getClassName());
		vip.findViewById(R.id.user_info).performClick();
		assertEquals(member, next(vip).getStringExtra("userid"));
		vip.onBackPressed();
		assertEquals(main.getString(R.string.tip_press_again_leave), ShadowToast.getTextOfLatestToast());
		vip.gridView.performItemClick(null, 0, 0);
		VipGoodsDetails d = Robolectric.buildActivity(VipGoodsDetails.class, next(vip)).setup().get();
		d.findViewById(R.id.exchange).performClick();
		assertTrue(dialogText().contains(d.getString(2131165678)));
		org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
		Intent pay = next(d);
		assertEquals(com.velteto.alipay.Pay.class.getName(), pay.getComponent().getClassName());
		assertEquals(member, pay.getStringExtra("userid"));
	}
}
