package com.velteto.wisdomgame;

import com.velteto.ui.mypage.gamecenter.RankingInfo;

/**
 * 排行榜一行（get_game_top_list.php），与游戏中心的 RankingInfo 相同的数据。
 */
public class RankingEntry extends RankingInfo {

	public RankingEntry(String ranking, String score, String name, String grade, String area) {
		setRank(ranking);
		setScore(score);
		setPlayerName(name);
		setGrade(grade);
		setArea(area);
	}

	public String getRanking() {
		return getRank();
	}

	public String getName() {
		return getPlayerName();
	}
}
