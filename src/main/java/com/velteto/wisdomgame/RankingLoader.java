/*
 * Loads the ranking screen's data in one pass. It calls ScoreSubmitter.syncAll for the user,
 * fetches user info and stores its numbers in MainActivity's static fields, then fetches the top
 * list and turns each RankingEntry into a row map for a SimpleAdapter. Only the final setAdapter
 * is posted to the UI thread, through RankingAdapterSetter. An exception in any of these steps
 * finishes GameRanking, so a failed request or an unparsable number closes the screen instead of
 * showing a partial list.
 */
package com.velteto.wisdomgame;

import android.util.Base64;
import android.widget.SimpleAdapter;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

final class RankingLoader implements Runnable {
	final GameRanking ranking;

	RankingLoader(GameRanking ranking) {
		this.ranking = ranking;
	}

	@Override
	public void run() {
		// The user id sent to the server is the Base64 of the user name; flag 0 appends a line
		// break, which trim removes.
		String userId = Base64.encodeToString(this.ranking.userName.getBytes(), 0).trim();
		String time = new StringBuilder(String.valueOf(System.currentTimeMillis())).toString();
		ArrayList signList = new ArrayList();
		signList.add(time);
		signList.add(userId);
		Md5Helper.md5(CommonUtils.joinSortedStrings(signList));
		try {
			ScoreSubmitter submitter = new ScoreSubmitter();
			submitter.syncAll(ranking.userName, ranking);

			// request signature built from the user id and the timestamp
			signList = new ArrayList();
			signList.add(userId);
			signList.add(time);
			String url = "http://quizserver.example/mobile/game/get_user_info.php";
			// Base64 output can contain '+', '/' and '=', so the id is URL-encoded; the sign is
			// the MD5 of CommonUtils.joinSortedStrings over the user id and the timestamp.
			String param = "userid=" + URLEncoder.encode(userId, "UTF-8") + "&time=" + time + "&sign="
					+ Md5Helper.md5(CommonUtils.joinSortedStrings(signList));
			String response = HttpUtil.request(url, param);
			UserInfoParser infoParser = new UserInfoParser();
			infoParser.parse(response);
			UserInfo userInfo = infoParser.getUserInfo();
			// UserInfoParser leaves any missing field as an empty string, so a reply that lacks
			// one of these values makes parseDouble or parseInt throw, and the catch closes the
			// screen.
			MainActivity.debt = Double.parseDouble(userInfo.getVPoint().trim());
			MainActivity.localPoint = Integer.parseInt(userInfo.getScore()
					.trim());
			MainActivity.playCount = Integer.parseInt(userInfo.getPlayCount()
					.trim());
			MainActivity.coinCount = Integer.parseInt(userInfo.getCoinCount()
					.trim());
			MainActivity.costPerPlay = Integer.parseInt(userInfo
					.getCostPerPlay().trim());
			url = "http://quizserver.example/mobile/game/get_game_top_list.php";
			// The top-list request carries only the encoded user id and a fixed game_id of 1, with
			// no time or sign.
			param = "memid=" + URLEncoder.encode(userId, "UTF-8") + "&game_id=1";
			response = HttpUtil.request(url, param);
			RankingParser rankingParser = new RankingParser();
			rankingParser.parse(response);
			this.ranking.rankNames = rankingParser.getEntries();
			this.ranking.rankPoints = new ArrayList();
			// An empty top list leaves rankPoints empty, and the adapter then shows no rows.
			for (int i = 0; i < this.ranking.rankNames.size(); i++) {
				HashMap map = new HashMap();
				map.put("ranking",
						((RankingEntry) this.ranking.rankNames.get(i)).getRanking()
								.trim());
				map.put("score",
						((RankingEntry) this.ranking.rankNames.get(i)).getScore()
								.trim());
				map.put("name", ((RankingEntry) this.ranking.rankNames.get(i))
						.getName().trim());
				map.put("grade", ((RankingEntry) this.ranking.rankNames.get(i))
						.getGrade().trim());
				map.put("area", ((RankingEntry) this.ranking.rankNames.get(i))
						.getArea().trim());
				this.ranking.rankPoints.add(map);
			}
			// The from keys and the view ids pair by index: key i is drawn into view i of
			// ranking_item, so the two arrays must stay in the same order.
			this.ranking.rankingAdapter = new SimpleAdapter(this.ranking,
					this.ranking.rankPoints, R.layout.ranking_item, new String[] {
							"ranking", "score", "name", "grade", "area" },
					new int[] { R.id.rankingItemRanking,
							R.id.rankingItemScore, R.id.rankingItemUser,
							R.id.rankingItemGrade, R.id.rankingItemArea });
			this.ranking.runOnUiThread(new RankingAdapterSetter(this));
		} catch (Exception e) {
			this.ranking.finish();
			e.printStackTrace();
		}
	}
}
