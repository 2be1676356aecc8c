/*
 * Background job that fetches the type-2 prize settings for the user and parses them into
 * activity.prizeRequest. It then downloads the wheel image with FileStorage when no file of that
 * name exists in the files directory. It reports through callbackHandler: message 0 when the image
 * is in place, or message 5 and finish when the download or any other step fails.
 */
package com.velteto.ui.entityprize;

import java.io.File;

import com.velteto.util.FileStorage;
import com.velteto.util.HttpUtil;

final class EntityPrize2InfoTask implements Runnable {

    final EntityPrize2 activity;

    EntityPrize2InfoTask(EntityPrize2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        boolean isError = false;
        try {
            String xml = HttpUtil.get("http://api.example/mobile/prize/get_prize_info_url.php?userid="
                    + activity.userId + "&type=2");
            PrizeXmlParser parser = new PrizeXmlParser();
            parser.parseXml(xml);
            activity.prizeRequest = parser.getPrize();

            String path = activity.prizeRequest.getImage();
            String[] name = path.split("/");
            // The file name is the last '/' segment of the image URL, so ".../img/wheel.png" gives
            // wheel.png. The message handler derives the same name again.
            activity.prizeCode = name[name.length - 1];
            String filePath = activity.getFilesDir().getAbsolutePath()
                    + "/" + activity.prizeCode;
            File file = new File(filePath);
            if (!file.exists()) {
                boolean isOk = FileStorage.downloadToFile(activity,
                        activity.prizeRequest.getImage(), activity.prizeCode);
                if (!isOk) {
                    activity.callbackHandler.sendEmptyMessage(5);
                    isError = true;
                    activity.finish();
                }
            }
            if (!isError) {
                activity.callbackHandler.sendEmptyMessage(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            activity.callbackHandler.sendEmptyMessage(5);
            activity.finish();
        }
    }
}
