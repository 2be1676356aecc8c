/*
 * Asks the server whether the member may exchange the product and acts on the first '|'-separated
 * field of the reply. A field equal to 1 stores the quantity and total points on owner.intent and
 * opens VipGoodsIndent. A field equal to 0 posts message 0 to owner.galleryClickListener, and any
 * exception posts message 1 instead.
 */
package com.velteto.ui.pointsshop;

import com.velteto.util.HttpUtil;

/*
 * click on exchange button 
 */
final class ExchangeCheckTask implements Runnable {
	final VipGoodsDetails owner;

	ExchangeCheckTask(VipGoodsDetails vipgoodsdetails) {
		owner = vipgoodsdetails;
	}

	@Override
	public void run() {
		String url = "http://shop.example/mobile/shop/checkProductExchange.php?";
		try {
			String userId = owner.intent.getStringExtra("userid");
			url = url + "memid=" + userId + "&";
			url = (new StringBuilder()).append(url).append("productid=")
					.append(owner.goods.getProductId().trim()).toString();

			String result = "";
			String typeParam = "&type=1";

			url = url + typeParam;
			result = HttpUtil.get(url);
			// split takes a regular expression, so the brackets make '|' a literal separator; e.g.
			// "1|ok" gives ["1", "ok"].
			owner.imageUrls = result.split("[|]");
			if (owner.imageUrls[0].trim().equals("1")) {
				owner.intent.setClass(owner, VipGoodsIndent.class);
				owner.intent.putExtra("num_temp",
						(new StringBuilder()).append(owner.quantity).toString());
				owner.intent.putExtra("point", (new StringBuilder())
						.append(owner.pointsCost * owner.quantity).toString());
				owner.startActivity(owner.intent);
			} else if (owner.imageUrls[0].trim().equals("0")) {
				owner.galleryClickListener.sendEmptyMessage(0);
			}
		} catch (Exception e) {
			owner.galleryClickListener.sendEmptyMessage(1);
			e.printStackTrace();
		}
	}
}
