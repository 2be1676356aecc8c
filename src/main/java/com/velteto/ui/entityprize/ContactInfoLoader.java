/*
 * Background task that downloads the user's contact XML by user id and parses it with
 * UserInfoParser into the indent's orderTask. It then sends 0 so the handler can fill the form;
 * any failure sends 5 and finishes the activity.
 */
package com.velteto.ui.entityprize;

import com.velteto.util.HttpUtil;

class ContactInfoLoader implements Runnable {

    final EntityPrizeIndent indent;
    
    ContactInfoLoader(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }
    
    @Override
    public void run() {
        String result = "";
        try {
            String url = "http://shop.example/mobile/shop/get_user_contact_info.php?userid=" + indent.userId;
            result = HttpUtil.get(url);
            UserInfoParser parser = new UserInfoParser();
            parser.parseXml(result);
            // orderTask is written before message 0 is sent, so a handler reacting to 0 finds it
            // already set.
            indent.orderTask= parser.getContactInfo();
            indent.unusedListener.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
            indent.unusedListener.sendEmptyMessage(5);
            indent.finish();
        } 
    }

}
