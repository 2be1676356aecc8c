/*
 * One row of the points list: a LinearLayout that inflates points_list_item into itself and fills
 * five TextViews from a MyPointsListData entry. PointsAdapter builds it for new rows and calls
 * updateField with indices 0 to 4 to refill recycled ones.
 */
package com.velteto.ui.mypage.mypoints;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.R;

/**
 * Lint's ViewConstructor check is silenced because the only constructor takes a data entry, so
 * this view can be created only in code, not from an XML layout.
 */
@SuppressLint("ViewConstructor")
public class PointsItemView extends LinearLayout {
	/* 数据部分 */
	private TextView dateView;	
	private TextView moneyView;	
	private TextView remainderView;
	private TextView callfileView;
	private TextView typeView;	

	/**
	 * @param context
	 */
	public PointsItemView(Context context, MyPointsListData account) {
		super(context);
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		// Attaching to this makes the inflated children this layout's own, which is why
		// findViewById on this finds them.
		inflater.inflate(R.layout.points_list_item, this, true);
		this.dateView = (TextView) findViewById(R.id.dateText);
		this.dateView.setText(account.getIssueDate());
		this.moneyView = (TextView) findViewById(R.id.moneyText);
		this.moneyView.setText(account.getMoney());//金额		
		this.remainderView = (TextView) findViewById(R.id.remainderText);
		this.remainderView.setText(account.getRemainder());//余额
		this.callfileView = (TextView) findViewById(R.id.callfileText);
		this.callfileView.setText(account.getCallfile());
		this.typeView = (TextView) findViewById(R.id.typeText);
		this.typeView.setText(account.getType());//类型
	}

	public void updateField(int i, String text) {
		switch (i) {
		case 0:
			this.dateView.setText(text);
			break;
		case 1:
			this.moneyView.setText(text);
			break;
		case 2:
			this.remainderView.setText(text);
			break;
		case 3:
			this.callfileView.setText(text);
			break;
		case 4:
			this.typeView.setText(text);
			break;
		default:
			throw new IllegalArgumentException();
		}
	}

}
