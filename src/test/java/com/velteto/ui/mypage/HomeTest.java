package com.velteto.ui.mypage;

import static com.velteto.ui.join.AccountTests.loggedIn;
import static com.velteto.ui.join.AccountTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.velteto.R;
import com.velteto.alipay.Pay;
import com.velteto.life.LifeActivity;
import com.velteto.standin.Members;
import com.velteto.standin.StandInServer;
import com.velteto.ui.entityprize.PrizeCentre;
import com.velteto.ui.feedback.FeedBackActivity;
import com.velteto.ui.join.AccountTests;
import com.velteto.ui.mypage.gamecenter.GameCenterActivity;
import com.velteto.ui.mypage.recommenderpoints.RecommenderPointsList;
import com.velteto.ui.mypage.withdraw.WithDrawList;
import com.velteto.ui.pointsshop.GoodsList;
import com.velteto.ui.rankings.Rankings;
import com.velteto.ui.setup.Board;
import com.velteto.ui.setup.ShakeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Home (Main's first tab): each button opens the screen its code names. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Test
	public void eachButtonOpensItsScreen() throws Exception {
		StandInServer.start();
		Object[][] buttons = { { R.id.btnHomeMypage, MyPage.class }, { R.id.btnHomeMypoints, MyPointsList.class },
				{ R.id.btnHomeRecommender, RecommenderPointsList.class }, { R.id.btnHomeWithdraw, WithDrawList.class },
				{ R.id.btnHomeVcenter, VcenterActivity.class }, { R.id.btnHomePrize, PrizeCentre.class },
				{ R.id.btnHomeGood, GoodsList.class }, { R.id.btnHomeShake, ShakeActivity.class },
				{ R.id.btnHomeLife, LifeActivity.class }, { R.id.btnHomeFeedback, FeedBackActivity.class },
				{ R.id.btnHomeRankings, Rankings.class }, { R.id.btnHomeNotice, Board.class },
				{ R.id.btnHomePayment, Pay.class }, { R.id.btnHomeGameCenter, GameCenterActivity.class } };
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		for (Object[] button : buttons) {
			home.findViewById((Integer) button[0]).performClick();
			assertEquals(((Class) button[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void wapsPointsAreExchangedIntoServerPoints() throws Exception {
		AccountTests.reset();
		Members.add("hm01", "pw");
		loggedIn("hm01", "pw");
		Home home = Robolectric.buildActivity(Home.class).setup().get();
		// the Waps SDK reports 40 points earned: Home spends them there; the plain stand-in holds none and refuses
		home.getUpdatePoints("积分", 40);
		ShadowLooper.idleMainLooper();
		assertTrue(home.pointsPending);
		assertEquals(0, Members.get("hm01").points);
		home.getUpdatePoints("积分", 0); // as the SDK answers a spend that went through: exchange code 015
		waitFor(() -> Members.get("hm01").points == 40);
		waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("成功兑换40积分"));
	}
}
