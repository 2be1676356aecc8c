/*
 * Builds a parser for the comment-list endpoint with the query passed in, runs it synchronously in
 * load, and exposes its result. getComments needs load to have run first, since the parser is only
 * created there.
 */
package com.velteto.ui.feedback;

import java.util.ArrayList;

public class CommentListFetcher {
    private String commentListUrl = "http://app-server.example/mobile/app/get_feedback_comment.php";
    private String requestQuery = "";
    private CommentListParser task;

    public CommentListFetcher() {
    }

    public CommentListFetcher(String query) {
        this.requestQuery = query;
    }

    public void load() {
        this.task = new CommentListParser(this.commentListUrl, this.requestQuery);
        this.task.parseComments();
    }

    public ArrayList getComments() {
        return this.task.getComments();
    }
}
