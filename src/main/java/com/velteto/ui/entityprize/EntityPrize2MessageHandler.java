/*
 * Applies the prize tasks' results to the EntityPrize2 screen on the handler's thread. Message 5
 * shows the no-connection toast. Message 0 lays out the cached wheel image and fills the chance,
 * point or cost, and notice labels from prizeRequest. Message 2 passes the parsed winning place to
 * onSpinResult. Other values are ignored.
 */
package com.velteto.ui.entityprize;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.widget.RelativeLayout;

import java.io.File;

import com.velteto.R;
import com.velteto.util.FileStorage;
import com.velteto.util.ToastUtils;

class EntityPrize2MessageHandler extends Handler {

    final EntityPrize2 activity;

    EntityPrize2MessageHandler(EntityPrize2 activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
        case 5:
            ToastUtils.showToast(activity,
                    activity.getResources().getString(R.string.No_connection));
            break;
        case 0:
            String path = activity.prizeRequest.getImage();
            String[] name = path.split("/");
            activity.prizeCode = name[name.length - 1];
            String filePath = activity.getFilesDir().getAbsolutePath()
                    + "/" + activity.prizeCode;
            File file = new File(filePath);
            // If the cached file is not found, the screen is closed, but the label updates below
            // still run.
            if (file.exists()) {
                Bitmap bitmap = FileStorage.loadBitmapFromFile(activity,
                        activity.prizeCode);
                DisplayMetrics dm = new DisplayMetrics();
                activity.getWindowManager().getDefaultDisplay()
                        .getMetrics(dm);
                int screenWidth = dm.widthPixels;
                // The wheel is made square and 80 px narrower than the screen, so a 720 px wide
                // display gives 640 x 640. New params replace any layout rules the view had from
                // XML.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        screenWidth - 80, screenWidth - 80);
                activity.wheelImage.setLayoutParams(params);
                activity.wheelImage.setImageBitmap(bitmap);
            } else {
                ToastUtils.showToast(activity, activity.getResources()
                        .getString(R.string.No_connection));
                activity.finish();
            }

            // Parsing and reprinting normalises the count, so "03" becomes "3"; a non-numeric
            // value throws here.
            activity.prizeName = Integer.parseInt(activity.prizeRequest
                    .getTimes()) + "";
            activity.nameView.setText(activity.getResources().getString(
                    R.string.prize_message5)
                    + activity.prizeName);

            // endsWith means "10" also matches "0". A type ending in neither digit leaves descView
            // as it was.
            if (activity.prizeRequest.getPrizeType().endsWith("0")) {
                activity.descView.setText(activity.getResources().getString(
                        R.string.prize_message4)
                        + activity.prizeRequest.getPoint());
            } else if (activity.prizeRequest.getPrizeType().endsWith("1")) {
                activity.descView.setText(activity.getResources().getString(
                        R.string.prize_message7)
                        + activity.prizeRequest.getPrizeCost());
            }

            activity.timeView.setText(activity.getString(R.string.attention_text)
                    + activity.prizeRequest.getPrizePoint()
                    + activity.getString(R.string.attention_tail));
            break;
        case 2:
            // place must be an integer string or this throws.
            activity.onSpinResult(Integer.parseInt(activity.prizeInfo.getPlace()));
            break;
        }
    }
}
