/*
 * Background task that posts status 6 for the current prize's tid to the status endpoint, with
 * every contact field set to a placeholder. A trimmed reply of "1" sends 4, any other reply sends
 * 3, and an exception sends 5.
 */
package com.velteto.ui.entityprize;

import com.velteto.util.HttpUtil;

class PrizeStatusResetter implements Runnable {

    final EntityPrizeIndent indent;
    
    PrizeStatusResetter(EntityPrizeIndent entityprizeindent) {
        indent = entityprizeindent;
    }
    
    @Override
    public void run() {
        String params = "status=6" + "&tid=" + indent.prizeInfo.getTid() + "&bank=0000000000"
                + "&username=0" + "&phone=0" + "&address=0" + "&postcode=0" + "&userid=0" + "&pay_type=0";
        try {
            String result = HttpUtil.post("http://shop.example/mobile/shop/update_prize_status.php", params);
            // The reply is trimmed first, so " 1\n" still counts as success.
            if (result.trim().equals("1")) {
                indent.unusedListener.sendEmptyMessage(4);
            } else {
                indent.unusedListener.sendEmptyMessage(3);
            }
        } catch (Exception e) {
            e.printStackTrace();
            indent.unusedListener.sendEmptyMessage(5);
        }
        
    }

}
