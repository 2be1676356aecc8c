/*
 * Maps a tap on a game row to GameCenterActivity.onItemAction: games flagged installed by
 * GameListHandler get action 0 to open, and all others get action 1 for details.
 */
package com.velteto.ui.mypage.gamecenter;

import android.view.View;
import android.widget.AdapterView;

class GameItemClickListener implements AdapterView.OnItemClickListener
{
	final GameCenterActivity activity;

	GameItemClickListener(
			final GameCenterActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id)
	{
		int action = 0;

		if (this.activity.games.get(position).isInstalled())
			action = 0;
		else
			action = 1;
		this.activity.onItemAction(position, action);
	}
}
