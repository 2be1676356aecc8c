/*
 * Fetches the ranking list for the detail activity's game and reports the outcome to the
 * activity's handler. It sends what 2 when rankings arrived, and what 3 when the request failed,
 * returned nothing or threw.
 */
package com.velteto.ui.mypage.gamecenter;

import android.os.Message;

class RankingLoader implements Runnable{
    final GameCenterDetailActivity activity;
    RankingParser parser;
    RankingLoader(GameCenterDetailActivity activity){
        this.activity = activity;
        parser = null;
    }
    @Override
    public void run() {
    	// 获取对应游戏的排行榜
        try {
            // Example: game id 42 gives memid=, then the encoded member id, then &game_id=42.
            String postParam = new StringBuilder("memid=").append(activity.encodedMemberId)
                    .append("&game_id=").append(activity.game.getId()).toString();
            parser = new RankingParser("http://server.example/mobile/app/get_game_top_list.php", postParam);
            parser.parseRankings();
            // Assigned before the message is sent because the handler reads relatedGames when
            // message 2 arrives.
            activity.relatedGames = parser.getRankings();
            if (null == activity.relatedGames || 0 == activity.relatedGames.size()) {// 取排行榜失败
                Message msg = activity.handler.obtainMessage();
                msg.what = 3;
                activity.handler.sendMessage(msg);
            } else {
                Message msg = activity.handler.obtainMessage();
                msg.what = 2;
                activity.handler.sendMessage(msg);
            }
        } catch (Exception e) {
            Message msg = activity.handler.obtainMessage();
            msg.what = 3;
            activity.handler.sendMessage(msg);
        }
    }
    
}
