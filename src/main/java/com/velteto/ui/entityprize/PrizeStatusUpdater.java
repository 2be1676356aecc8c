/*
 * Background task that submits the order form as status 1 for the current prize. It reads the
 * indent's text fields, encodes them with StringHelper.encodeUtf8 and builds a GET query to the
 * status endpoint. A blank username stops it early with code 2. Otherwise a reply other than "1"
 * gives 6 and "1" gives 1, while any exception gives 5; each code goes to the indent's
 * unusedListener.
 */
package com.velteto.ui.entityprize;

import com.velteto.util.HttpUtil;
import com.velteto.util.StringHelper;

class PrizeStatusUpdater implements Runnable {

    final EntityPrizeIndent indent;
    
    PrizeStatusUpdater(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }
    
    @Override
    public void run() {
        // orderId keeps the raw trimmed input and is set before any check; IndentUiHandler case 1
        // later displays it.
        indent.orderId = indent.messageInput.getText().toString().trim();
        String bank = StringHelper.encodeUtf8(indent.messageInput.getText().toString().trim());
         // With selectedMethod 2, the typed value is replaced by a fixed bank string, while
         // orderId still holds what was typed.
         if (indent.selectedMethod == 2) bank = "0000000000";
         String username = StringHelper.encodeUtf8(indent.priceText.getText().toString().trim());
         String address = StringHelper.encodeUtf8(indent.nameText.getText().toString().trim());
         String postcode = StringHelper.encodeUtf8(indent.contactText.getText().toString().trim());
         String phone = StringHelper.encodeUtf8(indent.addressText.getText().toString().trim());
         // pay_type carries selectedMethod as a number: 1 or 2 as set by PayTypeCheckListener, or
         // whatever it held before if no choice was made.
         String params = "?status=1" + "&tid=" + indent.prizeInfo.getTid() + "&bank=" + bank
        + "&username=" + username + "&phone=" + phone + "&address=" + address +
                "&postcode=" + postcode + "&userid=" + indent.userId + "&pay_type=" + indent.selectedMethod;
        String url = "http://shop.example/mobile/shop/update_prize_status.php" + params;
        String result = "";
        try {
           // This check runs before the request, so nothing is sent when the username field is
           // blank.
           if (indent.priceText.getText().toString().trim().equals("")) {
               indent.unusedListener.sendEmptyMessage(2);
               return;
           }
           result = HttpUtil.get(url);
           if (!result.trim().equals("1") || indent.priceText.getText().toString().trim().equals("")) {
               if (indent.priceText.getText().toString().trim().equals("")) {
                   indent.unusedListener.sendEmptyMessage(2);
               } else if (!result.trim().equals("1")){
                   indent.unusedListener.sendEmptyMessage(6);
               }
           } else {
               indent.unusedListener.sendEmptyMessage(1);
           }
        } catch (Exception e) {
           e.printStackTrace();
           indent.unusedListener.sendEmptyMessage(5);
        } 
        
    }

}
