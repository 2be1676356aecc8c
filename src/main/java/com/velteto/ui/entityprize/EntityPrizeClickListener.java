/*
 * Routes each click on the EntityPrize screen by view id: it closes the screen, toggles the
 * container panel, starts another screen with the user id, or tries a spin. For a spin it reads
 * the chance and point counts back from the two labels and compares them with prizeRequest's
 * limits. It then shows a ConfirmDialog or calls startSpinLoader. All launches reuse the
 * activity's one launchIntent, resetting its class and userid extra each time.
 */
package com.velteto.ui.entityprize;

import android.view.View;

import com.velteto.R;
import com.velteto.alipay.Pay;
import com.velteto.dialog.ConfirmDialog;

class EntityPrizeClickListener implements View.OnClickListener {

    final EntityPrize activity;

    EntityPrizeClickListener(EntityPrize activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.bottom_left:
            activity.finish();
            break;
        case R.id.bottom_right:
            // A container that is VISIBLE or GONE ends up INVISIBLE; only INVISIBLE turns VISIBLE.
            if (activity.container.getVisibility() == View.INVISIBLE) {
                activity.container.setVisibility(View.VISIBLE);
            } else {
                activity.container.setVisibility(View.INVISIBLE);
            }

            break;
        case R.id.spin_button:
            activity.container.setVisibility(View.INVISIBLE);
            // The shared intent keeps its last target, so the class is always set before starting.
            activity.launchIntent.setClass(activity, EntityPrizeList.class);
            activity.launchIntent.putExtra("userid", activity.userId);
            activity.startActivity(activity.launchIntent);
            break;
        case R.id.retry_button:
            activity.launchIntent.setClass(activity, Pay.class);
            activity.launchIntent.putExtra("userid", activity.userId);
            activity.startActivity(activity.launchIntent);
            break;
        case R.id.ls_spinner_index:
            activity.container.setVisibility(View.INVISIBLE);
            activity.launchIntent.setClass(activity, UserInfoActivity.class);
            activity.launchIntent.putExtra("userid", activity.userId);
            activity.startActivity(activity.launchIntent);
            break;
        case R.id.action_button:
            // If open is anything but "1", only the prize_message6 dialog appears and the controls
            // stay enabled.
            if (activity.prizeRequest.getOpen().equals("1")) {
                activity.container.setVisibility(View.INVISIBLE);
                // The three controls are switched off to stop repeat spins. Both rejection
                // branches below switch them back on. The startSpinLoader path leaves them off for
                // other code to restore, such as the load task's failure path.
                activity.actionButton.setClickable(false);
                activity.leftPanel.setClickable(false);
                activity.rightPanel.setClickable(false);
                activity.prizeName = activity.nameView.getText().toString();
                activity.prizeId = activity.descView.getText().toString();
                // The value is the piece after the first ':' in each label, for example "X:3"
                // gives ["X", "3"] and so 3. descView can hold the prize_message7 cost text
                // instead, and the same split then reads the cost.
                String[] timesarr = activity.prizeName.split(":");
                String[] pointarr = activity.prizeId.split(":");

                // Index 1 throws when a label has no ':', and a non-numeric piece throws
                // NumberFormatException.
                if (Integer.parseInt(timesarr[1]) < 1) {
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setListener(activity);
                    dialog.show();
                    dialog.setContent(activity.getString(R.string.diagTitle),
                            activity.getString(R.string.prize_message3),
                            activity.getString(R.string.confirm_yes),
                            activity.getString(R.string.confirm_no), true,
                            false, 9, 0);
                    activity.actionButton.setClickable(true);
                    activity.leftPanel.setClickable(true);
                    activity.rightPanel.setClickable(true);
                } else if (Double.parseDouble(pointarr[1]) < Double
                        .parseDouble(activity.prizeRequest.getPrizePoint())) {
                    // Reached when there is at least one chance but too few points, for example
                    // 40.0 points against a prizePoint of 50.
                    ConfirmDialog dialog = new ConfirmDialog(activity);
                    dialog.setListener(activity);
                    dialog.show();
                    dialog.setContent(activity.getString(R.string.diagTitle),
                            activity.getString(R.string.prize_message2),
                            activity.getString(R.string.confirm_yes),
                            activity.getString(R.string.confirm_no), true,
                            false, 9, 0);
                    activity.actionButton.setClickable(true);
                    activity.leftPanel.setClickable(true);
                    activity.rightPanel.setClickable(true);
                } else {
                    activity.startSpinLoader();
                }
            } else {
                ConfirmDialog dialog = new ConfirmDialog(activity);
                dialog.setListener(activity);
                dialog.show();
                dialog.setContent(activity.getString(R.string.diagTitle),
                        activity.getString(R.string.prize_message6),
                        activity.getString(R.string.confirm_yes),
                        activity.getString(R.string.confirm_no), true, false,
                        9, 0);
            }
            break;
        default:
            break;
        }
    }
}
