/*
 * Fetches the game list for the encoded member id through GameListParser and stores it in
 * GameCenterActivity.games before signalling the handler. It sends what 2 for a non-empty list,
 * and what 3 for a null or empty list or any exception.
 */
package com.velteto.ui.mypage.gamecenter;

import android.os.Message;

class LoadGameListTask implements Runnable
{
	final GameCenterActivity activity;

	GameListParser request = null;

	LoadGameListTask(final GameCenterActivity activity)
	{
		super();
		this.activity = activity;
	}

	@Override
	public void run()
	{
		try
		{
			this.request = new GameListParser("http://api.example/mobile/app/get_play_game_list.php", "memid=" + this.activity.encodedMemberId);
			this.request.parseGames();
			// games is assigned before the message is sent, so GameListHandler reads the fresh
			// list.
			this.activity.games = this.request.getGames();
			if (this.activity.games == null || this.activity.games.size() == 0)
			{
				final Message message = this.activity.handler.obtainMessage();
				message.what = 3;//加载游戏列表失败
				this.activity.handler.sendMessage(message);
			}
			else
			{
				final Message message = this.activity.handler.obtainMessage();
				message.what = 2;
				this.activity.handler.sendMessage(message);
			}
		}
		catch (final Exception e)
		{
			final Message message = this.activity.handler.obtainMessage();
			message.what = 3;
			this.activity.handler.sendMessage(message);
		}
	}
}
