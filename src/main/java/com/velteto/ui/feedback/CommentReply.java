/*
 * Serializable holder for one parsed reply: its text, author source, timestamp string, ordering
 * value, and the list total repeated on every entry. CommentListParser fills it, ReplyAdapter
 * displays it, and UpdateCommentsTask reads total and sort from the first entry of a page only.
 */
package com.velteto.ui.feedback;

import java.io.Serializable;

public class CommentReply implements Serializable {
    private String content;
    private int commentId;
    private int sort;
    private String source;
    private String time;
    private int total;

    public int getTotal() {
        return this.total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSort() {
        return this.sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getContent() {
        return this.content;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getTime() {
        return this.time;
    }

    public String getSource() {
        return this.source;
    }
}
