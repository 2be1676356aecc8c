/*
 * Runs on the UI thread after CommentLoader finishes and copies its fetched comment into the
 * owner's commentText view.
 */
package com.velteto.ui.mypage.recommenderpoints;

class CommentUpdater implements Runnable {
    final CommentLoader source;

    CommentUpdater(CommentLoader source) {
        this.source = source;
    }

    public void run() {
        source.owner.commentText.setText(source.comment);
    }
} // eof
