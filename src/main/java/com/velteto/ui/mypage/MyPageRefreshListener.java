/*
 * Reloads MyPage by calling its refresh method when the attached view is clicked.
 */
package com.velteto.ui.mypage;

import android.view.View;

class MyPageRefreshListener implements View.OnClickListener {

    final MyPage page;

    MyPageRefreshListener(MyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.refresh();
    }

}
