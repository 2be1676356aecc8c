package com.velteto.ui.mypage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.velteto.R;
import com.velteto.alipay.Pay;
import com.velteto.life.LifeActivity;
import com.velteto.standin.StandInServer;
import com.velteto.ui.entityprize.PrizeCentre;
import com.velteto.ui.feedback.FeedBackActivity;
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
}
