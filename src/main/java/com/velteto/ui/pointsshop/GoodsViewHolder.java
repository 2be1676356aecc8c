/*
 * Caches the views of one goods grid cell so GoodsAdapter can fill a recycled cell without finding
 * them again.
 */
package com.velteto.ui.pointsshop;

import android.widget.ImageView;
import android.widget.TextView;

public final class GoodsViewHolder {
	final GoodsList list;
	
	public GoodsViewHolder(GoodsList list) {
		this.list = list;
	}
	
	public ImageView thumbnail;				// 缩略图
	public TextView title;		// 标题
	public TextView price;					// 市场价
	public TextView points;							// 兑换V分
	public ImageView badge;					// 边角标识，是否缺货
}
