/*
 * Parses the point wall config on a background thread, then posts ListDataLoader to the activity's
 * UI thread; the parser stays in wall for it to read.
 */
package com.velteto.ui.mypage;

class PointWallLoader implements Runnable {

    final VcenterActivity activity;

    PointWallParser wall;

    PointWallLoader(VcenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {

        wall = new PointWallParser("http://api.example/mobile/points/get_point_wall.php");
        wall.parse();
        activity.runOnUiThread(new ListDataLoader(this));

    }
}
