/*
 * Runs when the prize-wheel animation on EntityPrize2 finishes. It writes the new point and chance
 * totals from prizeInfo into descView and nameView, opens either the result dialog or the confirm
 * dialog, and makes clickable again the button and two panels that the action click disabled.
 */
package com.velteto.ui.entityprize;

import android.view.animation.Animation;

import com.velteto.R;

class EntityPrize2AnimationListener implements Animation.AnimationListener {

    final EntityPrize2 activity;

    EntityPrize2AnimationListener(EntityPrize2 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.descView.setText(activity.getResources().getString(
                R.string.prize_message4) + activity.prizeInfo.getPoint());
        activity.nameView.setText(activity.getResources().getString(
                R.string.prize_message5) + activity.prizeInfo.getTimes());
        // Trimming lets a "0" with surrounding whitespace still pick the result dialog; every
        // other value opens the confirm dialog.
        if (activity.prizeInfo.getIsDetail().trim().equals("0")) {
            activity.showResultDialog();

        } else {
            activity.showConfirmDialog();
        }
        activity.actionButton.setClickable(true);
        activity.leftPanel.setClickable(true);
        activity.rightPanel.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
