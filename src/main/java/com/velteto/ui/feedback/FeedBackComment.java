/*
 * Serializable model of one top-level feedback comment as shown by FeedBackCommentAdapter: author
 * name, text, raw timestamp string, praise and comment counts, and a liked value. The adapter
 * shows the up-arrow icon for a liked value of 0 and the done icon for any other value. Sort and
 * total mirror the fields of the same names in CommentReply.
 */
package com.velteto.ui.feedback;

import java.io.Serializable;

public class FeedBackComment implements Serializable {

    private String content;
    private int commentId;
    private int sort;
    private String time;
    private int total;
    private String userName;
    private int commentCount;
    private int praiseCount;
    /**
     * Read once per bind, and only a value of 0 lets the upvote area report a click.
     */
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

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getTime() {
        return this.time;
    }

    public void setPraiseCount(int praiseCount) {
        this.praiseCount = praiseCount;
    }

    public String getContent() {
        return this.content;
    }

    public void setLiked(int liked) {
        this.liked = liked;
    }

    public int getCommentCount() {
        return this.commentCount;
    }

    public int getPraiseCount() {
        return this.praiseCount;
    }

    public int getLiked() {
        return this.liked;
    }
}
