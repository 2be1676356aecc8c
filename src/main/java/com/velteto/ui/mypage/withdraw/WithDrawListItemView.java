/*
 * One row of the withdrawal history. The constructor inflates the item layout into this
 * LinearLayout, fills six text fields from a WithDrawListData record and picks a status icon from
 * the remark. setItemText lets the adapter reuse the row for another record, one field index at a
 * time.
 */
package com.velteto.ui.mypage.withdraw;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.StringHelper;

@SuppressLint("ViewConstructor")
public class WithDrawListItemView extends LinearLayout
{
    private TextView titleView;
    private TextView amountView;
    private TextView accountView;
    private TextView statusView;
    private TextView dateView;
    private TextView remarkView;
    private ImageView successIcon;
    private ImageView failIcon;

    public WithDrawListItemView(Context context, WithDrawListData data)
    {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot true adds the inflated children to this view, so the findViewById calls
        // below search only this row. Ids shared with the withdraw form resolve here to the row's
        // own widgets.
        inflater.inflate(R.layout.withdraw_list_item, this, true);

        titleView = (TextView) findViewById(R.id.withdraw_title);
        titleView.setText(data.getTitle());
        amountView = (TextView) findViewById(R.id.bank_type_button);
        amountView.setText(data.getAmount());
        accountView = (TextView) findViewById(R.id.pay_account_layout);
        accountView.setText(data.getAccount());
        statusView = (TextView) findViewById(R.id.account_input);
        statusView.setText(data.getStatus());
        dateView = (TextView) findViewById(R.id.money_type_button);
        dateView.setText(data.getDate());
        remarkView = (TextView) findViewById(R.id.withdraw_remark_layout);
        remarkView.setText(data.getRemark());

        // The remark parsed as an int picks the icon: 0 shows the success icon and hides the fail
        // icon, and any other number, such as 3, does the reverse.
        int remarkText = StringHelper.parseIntOrZero(data.getRemark());
        successIcon = (ImageView) findViewById(R.id.img_success);
        failIcon = (ImageView) findViewById(R.id.img_invalid);
        if(remarkText == 0)
        {
            successIcon.setVisibility(VISIBLE);
            failIcon.setVisibility(GONE);
        }
        else
        {
            successIcon.setVisibility(GONE);
            failIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Index 0 is title, 1 amount, 2 account, 3 status, 4 date and 5 remark, matching the adapter's
     * calls. Any other index throws IllegalArgumentException.
     */
    public void setItemText(int itemIndex, String text)
    {
        if(itemIndex == 0)
        {
            titleView.setText(text);
        }
        else if(itemIndex == 1)
        {
            amountView.setText(text);
        }
        else if(itemIndex == 2)
        {
            accountView.setText(text);
        }
        else if(itemIndex == 3)
        {
            statusView.setText(text);
        }
        else if(itemIndex == 4)
        {
            dateView.setText(text);
        }
        else if(itemIndex == 5)
        {
            remarkView.setText(text);
            // the status icons follow the remark, as in the constructor
            successIcon.setVisibility(StringHelper.parseIntOrZero(text) == 0 ? VISIBLE : GONE);
            failIcon.setVisibility(StringHelper.parseIntOrZero(text) == 0 ? GONE : VISIBLE);
        }
        else
        {
            throw new IllegalArgumentException();
        }
    }
}
