/*
 * Applied on the UI thread once SimpleListBkLoader has parsed: stores the parsed options as the
 * list's items and adds each option's trimmed name to the list's adapter.
 */
package com.velteto.ui;

import com.velteto.ui.mypage.withdraw.WithDrawOption;
import com.velteto.util.ToastUtils;

class SimpleListBkUpdater implements Runnable
{
    
    final SimpleListBkLoader task;
    
    SimpleListBkUpdater(SimpleListBkLoader loader)
    {
        task = loader;
    }
    
    public void run()
    {
        task.list.items = task.parser.getItems();
        // A null list, from a failed fetch or parse, is reported with an error message.
        if(null==task.list.items)
        {
            ToastUtils.showToast(task.list, task.list.getResources().getString(2131165223));
        }
        // Items must be WithDrawOption objects; a cast or other failure shows a second message and
        // stops adding.
        try{
            int count = task.list.items.size();
            WithDrawOption opt;
            for(int i=0; i<count; i++)
            {
                opt = (WithDrawOption)task.list.items.get(i);
                task.list.adapter.add(opt.getName().trim());
            }
        }
        catch(Exception e)
        {
            ToastUtils.showToast(task.list.context, task.list.getResources().getString(2131165228));
        }
        task.list.adapter.setNotifyOnChange(true);
    }

}
