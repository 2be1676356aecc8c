package com.velteto.ui.prize;

import static com.velteto.ui.pointsshop.ShopTests.dialogText;
import static com.velteto.ui.pointsshop.ShopTests.finishSpin;
import static com.velteto.ui.pointsshop.ShopTests.member;
import static com.velteto.ui.pointsshop.ShopTests.text;
import static com.velteto.ui.pointsshop.ShopTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.velteto.R;
import com.velteto.standin.Members;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Issue 15: the lucky draw against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrizeTest {

	@Test
	public void drawDeductsPointsAndShowsWhatWasWon() throws Exception {
		String member = member(1000);
		Prize prize = Robolectric.buildActivity(Prize.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> prize.drawButton.getVisibility() == View.VISIBLE);
		assertEquals("V分:1000", text(prize, R.id.points));
		assertEquals("剩余次数:5", text(prize, R.id.times));
		prize.drawButton.performClick();
		waitFor(() -> prize.prize != null && prize.prize.getResult() != null);
		finishSpin(prize.wheelImage);
		PlaceInfo result = prize.prize.getResult();
		assertTrue(dialogText().contains(result.getDesc()));
		assertEquals("V分:" + Members.get(member).points, text(prize, R.id.points));
		assertTrue(Members.get(member).points <= 1000 - 20 + 200);
		assertEquals("剩余次数:4", text(prize, R.id.times));
	}

	@Test
	public void unknownMemberGetsNoDraw() throws Exception {
		member(0);
		Prize prize = Robolectric.buildActivity(Prize.class, new Intent().putExtra("userid", "19900000000")).setup().get();
		waitFor(() -> prize.getString(R.string.get_prize_info_failed).equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(prize.isFinishing());
	}

	@Test
	public void tooFewPointsAreRefusedWithoutADraw() throws Exception {
		String member = member(10);
		Prize prize = Robolectric.buildActivity(Prize.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> prize.drawButton.getVisibility() == View.VISIBLE);
		prize.drawButton.performClick();
		assertTrue(dialogText().contains(prize.getString(R.string.point_not_enough)));
		assertEquals("剩余次数:5", text(prize, R.id.times));
		assertEquals(10, Members.get(member).points);
	}

	@Test
	public void pointsSpentSinceThePageLoadedAreRefusedByTheServerWithoutASpin() throws Exception {
		String member = member(1000);
		Prize prize = Robolectric.buildActivity(Prize.class, new Intent().putExtra("userid", member)).setup().get();
		waitFor(() -> prize.drawButton.getVisibility() == View.VISIBLE);
		Members.addPoints(member, -1000); // the page still shows 1000, so only the server refuses
		prize.drawButton.performClick();
		waitFor(() -> dialogText().contains(prize.getString(R.string.point_not_enough)));
		assertNull(prize.wheelImage.getAnimation());
	}
}
