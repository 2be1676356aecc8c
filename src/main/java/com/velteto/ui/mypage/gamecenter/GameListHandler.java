/*
 * Handles GameCenterActivity's game-list messages on the handler's thread. what 2 rebuilds the
 * adapter from games, marking installs, group tags and the recommended ad; what 3 shows a
 * load-failure toast and closes the activity.
 */
package com.velteto.ui.mypage.gamecenter;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.velteto.R;
import com.velteto.util.CommonUtils;
import com.velteto.util.ToastUtils;

class GameListHandler extends Handler
{
	final GameCenterActivity activity;

	GameListHandler(
			final GameCenterActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(final Message msg)
	{
		String adUrl = "";
		int firstInstalled = 1;
		int firstNotInstalled = 1;
		switch (msg.what)
		{
			case 2:// 渲染游戏列表
				try
				{
					// An exception anywhere in rendering is swallowed, which can leave the adapter
					// cleared and empty.
					this.activity.adapter.clear();
					for (int index = 0; index < this.activity.games.size(); ++index)
					{
						// A game counts as installed when its package is on the device or its
						// inner value is 1.
						if (CommonUtils.isPackageInstalled(this.activity, this.activity.games.get(index)
								.getPackageName().trim()) || 1 == this.activity.games.get(index).getInner())
						{
							// Only the first game of each group, installed or not, gets its tag
							// shown. For example, installed, missing, installed gives tags on the
							// first two only.
							if (firstInstalled != 0)
							{
								this.activity.games.get(index).setTagVisible(true);
								firstInstalled = 0;
							}
							else
								this.activity.games.get(index).setTagVisible(false);
							this.activity.games.get(index).setInstalled(true);
						}
						else
						{
							if (firstNotInstalled != 0)
							{
								this.activity.games.get(index).setTagVisible(true);
								firstNotInstalled = 0;
							}
							else
								this.activity.games.get(index).setTagVisible(false);
							this.activity.games.get(index).setInstalled(false);
						}
						// When several games have recommend 1, the last one sets selectedIndex and
						// the ad URL.
						if (1 == this.activity.games.get(index).getRecommend())
						{
							this.activity.selectedIndex = index;
							final String recommendUrl = this.activity.games.get(index).getRecommendUrl();
							adUrl = recommendUrl != null ? recommendUrl.trim() : "";
						}
					}
					if (adUrl != null && !"".equals(adUrl))
						this.activity.adLoader.displayImage(adUrl, this.activity.adImage);

					// The ad is hidden when the recommended game's package is installed; an inner
					// game that is not installed as a package does not hide it.
					if (-1 != this.activity.selectedIndex)
					{
						final String packageName = this.activity.games.get(this.activity.selectedIndex)
								.getPackageName().trim();
						if (CommonUtils.isPackageInstalled(this.activity, packageName))
							this.activity.adImage.setVisibility(View.GONE);
					}
					this.activity.adapter.addItems(this.activity.games);
					this.activity.adapter.notifyDataSetChanged();
				}
				catch (Exception e)
				{}
				break;
			case 3:// 加载游戏列表失败
				ToastUtils.showToast(this.activity, this.activity.getString(R.string.game_center_loading_list_failed));
				this.activity.finish();
				break;
		}
	}
}
