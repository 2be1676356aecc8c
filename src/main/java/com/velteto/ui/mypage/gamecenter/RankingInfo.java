package com.velteto.ui.mypage.gamecenter;

/**
 * One ranking row. Every value is the trimmed XML text stored by RankingParser, so rank and score
 * are never parsed as numbers.
 */
public class RankingInfo {

    /**
     * 排名
     */
    private String rank;

    /**
     * 得分
     */
    private String score;

    /**
     * 玩家姓名
     */
    private String playerName;

    /**
     * 玩家等级
     */
    private String grade;

    /**
     * 所在地区
     */
    private String area;

    /**
     * 获取排名
     *
     * @return 排名
     */
    public String getRank() {
        return rank;
    }

    /**
     * 设置排名
     *
     * @param rank
     *            排名
     */
    public void setRank(String rank) {
        this.rank = rank;
    }

    /**
     * 获取得分
     *
     * @return 得分
     */
    public String getScore() {
        return score;
    }

    /**
     * 设置得分
     *
     * @param score
     *            得分
     */
    public void setScore(String score) {
        this.score = score;
    }

    /**
     * 获取玩家姓名
     *
     * @return 玩家姓名
     */
    public String getPlayerName() {
        return playerName;
    }

    /**
     * 设置玩家姓名
     *
     * @param playerName
     *            玩家姓名
     */
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     * 获取玩家等级
     *
     * @return 玩家等级
     */
    public String getGrade() {
        return grade;
    }

    /**
     * 设置等级
     *
     * @param grade
     *            等级
     */
    public void setGrade(String grade) {
        this.grade = grade;
    }

    /**
     * 获取所在地区
     *
     * @return 所在地区
     */
    public String getArea() {
        return area;
    }

    /**
     * 设置所在地区
     *
     * @param area
     *            所在地区
     */
    public void setArea(String area) {
        this.area = area;
    }
}
