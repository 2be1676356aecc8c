package com.velteto.ui.mypage;

import android.content.Intent;
import android.view.View;

import com.velteto.ui.mypage.withdraw.WithDrawList;

class WithdrawClickListener implements View.OnClickListener {

    final MyPage page;

    WithdrawClickListener(MyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.startActivity(new Intent(page, WithDrawList.class));
    }

}
