/*
 * Routes each click on the vcenter menu by view id. Most buttons call activity.handleTaskCode with
 * a fixed code; for example the Baidu reward button passes 10 and the Youmi button passes 9. Other
 * buttons start an activity directly, close the screen, show the reward notice, or send a web-ad
 * request. Ids with no case are ignored.
 */
package com.velteto.ui.mypage;

import android.content.Intent;
import android.view.View;

import com.velteto.R;
import com.velteto.ui.applist.AppList;
import com.velteto.wall.WallActivity;
import com.vk.adplatform.VsWallOffersListActivity;

class VcenterMenuClickListener implements View.OnClickListener {
	final VcenterActivity activity;
	VcenterMenuClickListener(VcenterActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		 switch(v.getId()){
			 case R.id.wall_cancel:
				 activity.finish();
				 break;
			 case R.id.app_offers_button:
				activity.handleTaskCode(2);
				 break;
			 case R.id.account_offers_button:
				activity.handleTaskCode(13);
 				break;
			 case R.id.wall_ad_button:
				activity.handleTaskCode(5);
 				break;
			 case R.id.zuhin_button:
				 activity.startActivity(new Intent(activity, WallActivity.class));
				 break;
			 case R.id.sevencell_offer_button:
				 activity.handleTaskCode(8);
 				break;
			 case R.id.vk_reward_button:
				 // Only the VK button sets needsRefresh before leaving for its offer list.
				 activity.needsRefresh = true;
				 activity.startActivity(new Intent(activity,VsWallOffersListActivity.class));
				 break;
			 case R.id.huiyun_offer_button:
				 activity.handleTaskCode(12);
				 break;
			 case R.id.baidu_reward_button:
				 activity.handleTaskCode(10);
				 break;
			case R.id.wall_info:
				activity.showRewardNotice();				
				break;
			case R.id.youmi_reward_button:
				activity.handleTaskCode(9);
				break;
			case R.id.appbox_offer_button:
				activity.handleTaskCode(11);
				break;
			case R.id.app_recommend_btn:
				activity.startActivity(new Intent(activity, AppList.class));
			    break;
			case R.id.web_ad_button:
				 new com.EVTALIA.webad.WebAdDialog(activity).sendRequest();
				 break;			
		    }		
		}
}
