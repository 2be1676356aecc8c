/*
 * Posts the splash activity's uploadParams to the server, records a collection entry for the user
 * when the reply's flag is 1, and shows the reply's message. It then sends message 65536 to
 * updateHandler both when the post succeeds and when it throws.
 */
package com.velteto.ui;

import android.os.Message;
import android.util.Base64;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.db.AdDatabase;
import com.velteto.util.HttpUtil;
import com.velteto.util.ToastUtils;

class SplashSubmitTask implements Runnable
{
    final Splash splash;
    
    SplashSubmitTask(Splash act)
    {
        splash = act;
    }
    
    public void run()
    {
        PreferenceStore store = new PreferenceStore(splash);
        String userId = store.getUserId();
        String cookie = Base64.encodeToString(userId.getBytes(), Base64.DEFAULT);
        String params = splash.uploadParams;
        try
        {
            String result = HttpUtil.post("http://adserver.example/mobile/app/submit_pt_lkvd.php", params);
            if(result!=null&&!"".equals(result))
            {
                // The reply is "flag|message"; one without a pipe throws on values[1], and the
                // catch still sends 65536.
                String values[] = result.split("[|]");
                if("1".equals(values[0]))
                {
                    AdDatabase helper = new AdDatabase(splash);
                    helper.insertRecord(userId, "1", "collectads");
                }
                ToastUtils.showToast(splash, values[1]);
            }
            Message msg = splash.updateHandler.obtainMessage();
            msg.what = 65536;  
            splash.updateHandler.sendMessage(msg);
        }
        catch(Exception e)
        {
            Message msg = splash.updateHandler.obtainMessage();
            msg.what = 65536;
            splash.updateHandler.sendMessage(msg);
        }
    }
    
}
