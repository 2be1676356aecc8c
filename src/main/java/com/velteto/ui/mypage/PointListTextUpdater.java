/*
 * Shows the text fetched by PointListLoader in the list's totalText view.
 */
package com.velteto.ui.mypage;

class PointListTextUpdater implements Runnable {

    final PointListLoader loader;

    PointListTextUpdater(PointListLoader loader) {
        this.loader = loader;
    }

    @Override
    public void run() {
        loader.list.totalText.setText(loader.result);
    }

}
