/*
 * Serializable value object for one game-center entry, filled through its setters by
 * GameListParser and read by the list adapter and the click listeners. Being Serializable lets
 * GameCenterClickListener put it into an Intent extra for the detail screen.
 */
package com.velteto.ui.mypage.gamecenter;

import java.io.Serializable;

/**
 * 游戏信息
 */
public class GameInfo implements Serializable {
    private int id;
    /**
     * Read from the is_recomment tag as an integer.
     */
    private int recommend;
    /**
     * Shown in the list row between the game_num prefix and suffix strings.
     */
    private int playNum;
    private int topNum;
    /**
     * 1 marks a built-in game, which GameCenterClickListener opens through MainActivity instead of
     * launching its package.
     */
    private int inner;
    private String title;
    private String iconUrl;
    private String picUrl;
    private String recommendUrl;
    private String detail;
    private String downloadUrl;
    /**
     * Shows the row's tag in GameListAdapter; the tag's text depends on installed.
     */
    private boolean tagVisible;
    /**
     * Trimmed by GameCenterClickListener before launching, so a null value makes that click do
     * nothing.
     */
    private String packageName;
    /**
     * Chooses open or download in both GameListAdapter and GameCenterClickListener; GameListParser
     * never sets it, so parsed records start as false.
     */
    private boolean installed;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTagVisible(boolean tagVisible) {
        this.tagVisible = tagVisible;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setPlayNum(int playNum) {
        this.playNum = playNum;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    /**
     * 获取游戏名称
     *
     * @return 游戏名称
     */
    public String getTitle() {
        return title;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getPlayNum() {
        return playNum;
    }

    public void setTopNum(int topNum) {
        this.topNum = topNum;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setInner(int inner) {
        this.inner = inner;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getDetail() {
        return detail;
    }

    public void setRecommendUrl(String recommendUrl) {
        this.recommendUrl = recommendUrl;
    }

    /**
     * 获取游戏下载地址
     *
     * @return 游戏下载地址
     */
    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public int getRecommend() {
        return recommend;
    }

    public String getRecommendUrl() {
        return recommendUrl;
    }

    public int getInner() {
        return inner;
    }

    /**
     * 获取APK包名
     *
     * @return APK包名
     */
    public String getPackageName() {
        return packageName;
    }

    public boolean isTagVisible() {
        return tagVisible;
    }

    /**
     * 判断游戏是否已安装
     *
     * @return true：已安装；false：未安装
     */
    public boolean isInstalled() {
        return installed;
    }
}
