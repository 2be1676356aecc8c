/*
 * Runs when the EntityPrize3 wheel animation finishes. It shows the new point and chance totals
 * from prizeStore in stateText and titleText, opens the prize message or the confirm dialog, and
 * makes the spin button and both layouts clickable again.
 */
package com.velteto.ui.entityprize;

import android.view.animation.Animation;

import com.velteto.R;

class EntityPrize3AnimationListener implements Animation.AnimationListener {

    final EntityPrize3 activity;

    EntityPrize3AnimationListener(EntityPrize3 activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation arg0) {
        activity.stateText.setText(activity.getResources().getString(
                R.string.prize_message4)
                + activity.prizeStore.getPoint());
        activity.titleText.setText(activity.getResources().getString(
                R.string.prize_message5)
                + activity.prizeStore.getTimes());
        // After trimming, only "0" picks showPrizeMessage; every other value goes to
        // showConfirmDialog.
        if (activity.prizeStore.getIsDetail().trim().equals("0")) {
            activity.showPrizeMessage();

        } else {
            activity.showConfirmDialog();
        }
        activity.spinButton.setClickable(true);
        activity.leftLayout.setClickable(true);
        activity.rightLayout.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation arg0) {
    }

    @Override
    public void onAnimationStart(Animation arg0) {
    }
}
