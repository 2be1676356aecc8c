/*
 * On the UI thread, copies the parsed history into the activity and adapter. A null list shows a
 * network error, each record is added in order, and an empty list hides the list container. In
 * each of these cases the adapter is then refreshed, the list is marked loaded and the tip check
 * runs.
 */
package com.velteto.ui.mypage.withdraw;

import android.view.View;

import com.velteto.R;
import com.velteto.util.ToastUtils;

class WithDrawListUiUpdater implements Runnable
{
    final WithDrawListLoader loader;

    WithDrawListUiUpdater(WithDrawListLoader dataLoader)
    {
        this.loader = dataLoader;
    }

    @Override
    public void run()
    {
        loader.activity.withDrawItems = loader.request.getList();
        if(loader.activity.withDrawItems == null)
        {
            ToastUtils.showToast(loader.activity, loader.activity.getResources().getString(R.string.error_network));
        }
        else
        {
            try
            {
                int listSize = loader.activity.withDrawItems.size();

                for(int i = 0; i < listSize; i++)
                {
                    // A record that is not WithDrawListData fails this cast, and the catch turns
                    // that into a network error toast while keeping the items added before it.
                    WithDrawListData listData = (WithDrawListData) loader.activity.withDrawItems.get(i);
                    loader.activity.adapter.addItem(listData);
                }

                if(listSize == 0)
                {
                    loader.activity.listContainer.setVisibility(View.GONE);
                }
            }
            catch(Exception e)
            {
                ToastUtils.showToast(loader.activity.context, loader.activity.getResources().getString(R.string.error_network));
            }
        }

        loader.activity.adapter.notifyDataSetChanged();
        loader.activity.listLoaded = true;
        loader.activity.showWithdrawTip();
    }
}
