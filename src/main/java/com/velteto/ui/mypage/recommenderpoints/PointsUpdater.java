/*
 * Runs on the UI thread after PointsLoader and passes its fetched amount string to showStars.
 */
package com.velteto.ui.mypage.recommenderpoints;

class PointsUpdater implements Runnable {
    final PointsLoader source;

    PointsUpdater(PointsLoader source) {
        this.source = source;
    }

    public void run() {
        source.owner.showStars(source.points);
    }
} // eof
