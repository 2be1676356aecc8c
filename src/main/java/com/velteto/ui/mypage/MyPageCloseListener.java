/*
 * Closes the MyPage screen by calling finish when the attached view is clicked.
 */
package com.velteto.ui.mypage;

import android.view.View;

class MyPageCloseListener implements View.OnClickListener {

    final MyPage page;

    MyPageCloseListener(MyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.finish();
    }

}
