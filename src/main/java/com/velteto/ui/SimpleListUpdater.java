/*
 * Applied on the UI thread once SimpleListLoader has parsed: stores the parsed names as the list's
 * items and adds each one to the list's adapter.
 */
package com.velteto.ui;

import com.velteto.util.ToastUtils;

class SimpleListUpdater implements Runnable
{
    
    final SimpleListLoader loader;
    
    SimpleListUpdater(SimpleListLoader task)
    {
        loader = task;
    }
    
    public void run()
    {
        loader.list.items = loader.parser.getNames();
        // Null means the fetch or parse failed, which is reported with a message.
        if(null==loader.list.items)
        {
            ToastUtils.showToast(loader.list, loader.list.getResources().getString(2131165223));
        }
        try
        {
            int count = loader.list.items.size();
            for(int i=0; i<count; i++)
            {
                // Each entry is cast to String, since NameListParser adds only strings.
                loader.list.adapter.add((String)loader.list.items.get(i));
            }
        }
        catch(Exception e)
        {
            ToastUtils.showToast(loader.list.context, loader.list.getResources().getString(2131165228));
        }
        loader.list.adapter.setNotifyOnChange(true);
    }

}
