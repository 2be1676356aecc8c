package com.velteto.ui.pointsshop;

import android.content.Intent;
import android.view.View;

import com.velteto.R;
import com.velteto.ui.entityprize.UserInfoActivity;

class VipIndentClickListener implements View.OnClickListener {

    final VipGoodsIndent owner;

    VipIndentClickListener(VipGoodsIndent outer) {
        this.owner = outer;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinforight:
                owner.finish();
                break;

            case R.id.title_button:
                owner.intent = new Intent();

                owner.intent.setClass(owner, UserInfoActivity.class);
                owner.intent.putExtra("userid", owner.userId);
                owner.intent.putExtra("back_state", "EntityPrizeIndent");
                owner.startActivity(owner.intent);
                break;

            case R.id.indent_button:
                owner.showLoadingDialog();
                break;

            default:
                break;
        }
    }
}
