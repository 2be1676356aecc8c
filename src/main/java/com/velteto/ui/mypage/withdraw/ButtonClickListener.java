/*
 * Routes clicks from the withdrawal screen's buttons to WithDrawList by view id. One instance is
 * shared by every button that bindViews registers, and ids with no case fall to default and are
 * ignored.
 */
package com.velteto.ui.mypage.withdraw;

import android.view.View;

import com.velteto.R;

class ButtonClickListener implements View.OnClickListener
{
    final WithDrawList activity;

    ButtonClickListener(WithDrawList activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        // Both cardpay_btn and confirm_btn submit the form, so either button runs the same checks
        // in submitWithdraw.
        switch (view.getId())
        {
            case R.id.back_button:
            {
                activity.closeActivity();
                break;
            }
            case R.id.cardpay_btn:
            case R.id.confirm_btn:
            {
                activity.submitWithdraw();
                break;
            }
            case R.id.bank_type_button:
            {
                activity.openBankPicker();
                break;
            }
            case R.id.account_type_button:
            {
                activity.openPointTypePicker();
                break;
            }
            case R.id.money_type_button:
            {
                activity.openMoneyTypePicker();
                break;
            }
            default:
                break;
        }
    }
}
