/*
 * Handles clicks on MyPointsList. Three panels switch the list between point types 1, 2 and 3, and
 * two buttons call onEmpty and exitPage. A type switch resets pageIndex to 1, highlights the
 * chosen panel and reloads.
 */
package com.velteto.ui.mypage;

import android.view.View;

import com.velteto.R;

class MyPointsClickListener implements View.OnClickListener {

    final MyPointsList list;

    MyPointsClickListener(MyPointsList list) {
        this.list = list;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.detail_header:

            // PointListPageLoader sends currentPage as the type parameter and pageIndex as
            // pagenum, so both are set before loadPoints.
            list.currentPage = 1;
            list.pageIndex = 1;
            // The chosen panel gets one background resource and the other two get another, so only
            // one panel looks selected.
            list.historyLayout
                    .setBackgroundResource(2130837740);
            list.headerLayout
                    .setBackgroundResource(2130837739);
            list.footerLayout
                    .setBackgroundResource(2130837740);

            list.loadPoints();
            break;

        case R.id.points_history_panel:

            // Type 2 belongs to the history panel; the header and footer take types 1 and 3.
            list.currentPage = 2;
            list.pageIndex = 1;
            list.historyLayout
                    .setBackgroundResource(2130837739);
            list.headerLayout
                    .setBackgroundResource(2130837740);
            list.footerLayout
                    .setBackgroundResource(2130837740);

            list.loadPoints();
            break;

        case R.id.detail_footer:

            list.currentPage = 3;
            list.pageIndex = 1;

            list.historyLayout
                    .setBackgroundResource(2130837740);
            list.headerLayout
                    .setBackgroundResource(2130837740);
            list.footerLayout
                    .setBackgroundResource(2130837739);

            list.loadPoints();
            break;

        case R.id.my_point_emply_issuse:
            list.onEmpty();
            break;

        case R.id.dialog_button_cancel:
            list.exitPage();
            break;

        default:
            break;

        }
    }

}
