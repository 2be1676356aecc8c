package com.velteto.ui.feedback;

import java.io.Serializable;

public class FeedBackComment implements Serializable {

    private String content;
    private int commentId;
    private int sort;
    private String time;
    private int total;
    private String userName;
    private int likeCount;
    private int replyCount;
    private int liked;

    public int getTotal() {
        return this.total;
    }

    public void setUserName(String name) {
        this.userName = name;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getSort() {
        return this.sort;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getCommentId() {
        return this.commentId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public String getTime() {
        return this.time;
    }

    public void setReplyCount(int replyCount) {
        this.replyCount = replyCount;
    }

    public String getContent() {
        return this.content;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getLikeCount() {
        return this.likeCount;
    }

    public int getReplyCount() {
        return this.replyCount;
    }

    public int getLiked() {
        return this.liked;
    }
}
