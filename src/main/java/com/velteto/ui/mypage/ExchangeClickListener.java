package com.velteto.ui.mypage;

import android.content.Intent;
import android.view.View;

import com.velteto.ui.pointsshop.GoodsList;

class ExchangeClickListener implements View.OnClickListener {

    final MyPage page;

    ExchangeClickListener(MyPage page) {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        // points are exchanged for goods in the points shop
        page.startActivity(new Intent(page, GoodsList.class));
    }

}
