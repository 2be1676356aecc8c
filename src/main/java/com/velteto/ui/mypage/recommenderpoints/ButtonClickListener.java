/*
 * Routes clicks from the screen's two buttons to RecommenderPointsList: the return button finishes
 * the screen and the confirm button calls onConfirm.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.view.View;

import com.velteto.R;

class ButtonClickListener implements View.OnClickListener {
    final RecommenderPointsList owner;

    ButtonClickListener(RecommenderPointsList owner) {
        this.owner = owner;
    }
    
    public void onClick(View view) {
        // Any other view id matches no case and is ignored.
        switch(view.getId()) {
        case R.id.rpointslist_ReturnButton:
            owner.closeScreen();
        break;
        case R.id.rpointslist_confirmButton:
            owner.onConfirm();
        break;
        }
    }
} // eof
