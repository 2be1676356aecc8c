/*
 * Handles clicks on the EntityPrize4 wheel screen by view id. Back finishes the activity, the
 * right layout toggles the option overlay, and the overlay entries open the pay, prize list and
 * user info screens. The spin button checks whether a draw may start. Those checks parse the
 * remaining count and the balance out of the labels that PrizeHandler4 fills and
 * PrizeAnimationListener4 refills after each spin, so the displayed text is the only source of
 * both numbers. The shared launchIntent is reused for every navigation, with its target class
 * replaced and its "userid" extra overwritten each time.
 */
package com.velteto.ui.entityprize;

import android.view.View;

import com.velteto.R;
import com.velteto.alipay.Pay;
import com.velteto.dialog.ConfirmDialog;

class PrizeClickListener4 implements View.OnClickListener {

	final EntityPrize4 activity;

	PrizeClickListener4(EntityPrize4 activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wheel_left_layout:// 返回键
			activity.finish();
			break;
		case R.id.wheel_right_layout:// 选项浮窗
			// Only INVISIBLE counts as hidden; VISIBLE and GONE both become INVISIBLE.
			if (activity.rootLayout.getVisibility() == android.view.View.INVISIBLE) {
				activity.rootLayout.setVisibility(android.view.View.VISIBLE);
			} else
				activity.rootLayout.setVisibility(android.view.View.INVISIBLE);
			break;
		case R.id.help_button:// ”充值“按钮
			activity.launchIntent.setClass(activity, Pay.class);
			activity.launchIntent.putExtra("userid", activity.userId);// 到充值界面
			activity.startActivity(activity.launchIntent);
			break;
		case R.id.back_button:// ”实物奖励“按钮
			activity.rootLayout.setVisibility(android.view.View.INVISIBLE);
			activity.launchIntent.setClass(activity, EntityPrizeList.class);
			activity.launchIntent.putExtra("userid", activity.userId);// 到实物奖励界面
			activity.startActivity(activity.launchIntent);

			break;
		case R.id.entity_top_layout:// “详细信息”按钮
			activity.rootLayout.setVisibility(android.view.View.INVISIBLE);
			activity.launchIntent.setClass(activity, UserInfoActivity.class);
			activity.launchIntent.putExtra("userid", activity.userId);// 到玩家详细信息界面
			activity.startActivity(activity.launchIntent);

			break;

		case R.id.spin_button:// 转动按钮
			// When open is not exactly "1", the controls stay enabled and only the not-open dialog
			// is shown.
			if (activity.prizeLoader.getOpen().equals("1")) {
				activity.rootLayout.setVisibility(android.view.View.INVISIBLE);// 隐藏选项浮窗
				// Disabling first keeps further taps from reaching these checks mid-draw. Each
				// rejecting branch re-enables the controls. On the accepted path they stay off
				// until PrizeAnimationListener4 turns them on after the spin, or until
				// PrizeRequestTask4 does so on failure.
				activity.spinButton.setClickable(false);
				activity.leftLayout.setClickable(false);
				activity.rightLayout.setClickable(false);

				activity.prizeName = activity.titleText.getText().toString();// 剩余转奖次数
				activity.prizeCode = activity.stateText.getText().toString();// 双币数量
				// Index 1 is the text after the first ':', so each label resource must end in its
				// only colon, and a label with no colon throws. For example, "X:0" trips the count
				// limit, while "X:12.5" against a prize point of "10" passes the balance check.
				String[] prizeNameSplit = activity.prizeName.split(":");
				// If the state label shows the prize cost (a prize type ending in "1"), that cost
				// is the number compared here.
				String[] prizeCodeSplit = activity.prizeCode.split(":");
				if (Integer.parseInt(prizeNameSplit[1]) < 1) {// 判断是否能够转奖了
					ConfirmDialog dialog = new ConfirmDialog(activity);
					dialog.setListener(activity);
					dialog.show();
					dialog.setContent(activity.getString(R.string.text_prompt), activity.getString(R.string.prize_draw_count_limit),
							activity.getString(R.string.text_confirm), activity.getString(R.string.text_cancel), true, false, 9, 0);

					activity.spinButton.setClickable(true);
					activity.leftLayout.setClickable(true);
					activity.rightLayout.setClickable(true);
				} else if (Double.parseDouble(prizeCodeSplit[1]) < Double.parseDouble(activity.prizeLoader.getPrizePoint())) {
					// 判断玩家的双币是否足够
					ConfirmDialog dialog = new ConfirmDialog(activity);
					dialog.setListener(activity);
					dialog.show();
					dialog.setContent(activity.getString(R.string.text_prompt), activity.getString(R.string.prize_draw_point_limit),
							activity.getString(R.string.text_confirm), activity.getString(R.string.text_cancel), true, false, 9, 0);
					activity.spinButton.setClickable(true);
					activity.leftLayout.setClickable(true);
					activity.rightLayout.setClickable(true);
				} else {
					activity.reloadData();// 启动获取奖品信息
				}
			} else {
				ConfirmDialog dialog = new ConfirmDialog(activity);
				dialog.setListener(activity);
				dialog.show();
				dialog.setContent(activity.getString(R.string.text_prompt), activity.getString(R.string.prize_not_open),
						activity.getString(R.string.text_confirm), activity.getString(R.string.text_cancel), true, false, 9, 0);
			}
			break;
		}
	}
}
