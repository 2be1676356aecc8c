/*
 * Handles clicks on the VIP order screen, choosing the action by one of three numeric view ids.
 */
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
        // The first id finishes the screen. The second opens UserInfoActivity with a new intent
        // carrying the user id and back_state "EntityPrizeIndent". The third calls
        // owner.showLoadingDialog(), and other ids do nothing.
        switch (v.getId()) {
            case 2131361940:
                owner.finish();
                break;

            case 2131361945:
                owner.intent = new Intent();

                owner.intent.setClass(owner, UserInfoActivity.class);
                owner.intent.putExtra("userid", owner.userId);
                owner.intent.putExtra("back_state", "EntityPrizeIndent");
                owner.startActivity(owner.intent);
                break;

            case 2131361978:
                owner.showLoadingDialog();
                break;

            default:
                break;
        }
    }
}
