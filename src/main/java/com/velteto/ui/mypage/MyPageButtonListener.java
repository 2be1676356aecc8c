/*
 * Opens the total point board on MyPage when the myPageRecommendPanel view is clicked; clicks on
 * any other view are ignored.
 */
package com.velteto.ui.mypage;

import android.view.View;

import com.velteto.R;

class MyPageButtonListener implements View.OnClickListener {

    final MyPage page;

    MyPageButtonListener(MyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.myPageRecommendPanel:
            page.openTotalPointBoard();
            break;

        default:
            break;
        }
    }

}
