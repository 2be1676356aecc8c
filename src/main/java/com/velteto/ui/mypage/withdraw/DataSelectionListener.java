/*
 * Receives item selections from the withdrawal history list that initList attaches it to.
 * Selecting a row changes nothing on the screen.
 */
package com.velteto.ui.mypage.withdraw;

import android.view.View;
import android.widget.AdapterView;

import com.velteto.util.ItemSelectListener;

class DataSelectionListener implements ItemSelectListener
{
    final WithDrawList activity;

    DataSelectionListener (WithDrawList activity)
    {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView listView, View itemView, int position, long id)
    {
    }
}
