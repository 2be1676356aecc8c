/*
 * When the prize animation ends, writes the point and times counts into the EntityPrize views
 * after their resource labels. It then opens a dialog chosen by the prize's place and makes the
 * action button and both panels clickable again.
 */
package com.velteto.ui.entityprize;

import android.view.animation.Animation;

class PrizeAnimationListener implements Animation.AnimationListener {

    final EntityPrize prize;
    
    PrizeAnimationListener(EntityPrize entity) {
        prize = entity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        prize.descView.setText(new StringBuilder(String.valueOf(prize.getResources().getString(2131165529)))
        .append(prize.prizeInfo.getPoint()).toString());
        prize.nameView.setText(new StringBuilder(String.valueOf(prize.getResources().getString(2131165531)))
        .append(prize.prizeInfo.getTimes()).toString());
        
        // Places "11" and "6" get showResultDialog(); every other place, including an empty
        // string, gets showConfirmDialog().
        if (prize.prizeInfo.getPlace().equals("11") || prize.prizeInfo.getPlace().equals("6")) {
            prize.showResultDialog();
        } else
            prize.showConfirmDialog();
        
        // Clicks are re-enabled only after the dialog has been opened.
        prize.actionButton.setClickable(true);
        prize.leftPanel.setClickable(true);
        prize.rightPanel.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

}
