/*
 * Requests status info for the current user: it Base64-encodes the stored user id, adds the device
 * id and a timestamp, signs them with an MD5 hash and posts all four as a form body. The reply
 * body goes to the splash activity's updateHandler as message 65537, and an empty reply or any
 * exception as 65538, which SplashHandler turns into a stored status flag before starting.
 */
package com.velteto.ui;

import android.os.Message;
import android.util.Base64;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.util.CommonUtils;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;

import java.util.ArrayList;
import java.util.Collections;

class SplashInfoSubmitter implements Runnable
{
    final Splash splash;
    
    SplashInfoSubmitter(Splash act)
    {
        splash = act;
    }
    
    public void run() 
    {
        String rawId = (new PreferenceStore(splash)).getUserId().trim();
        // Base64.DEFAULT ends its output with a newline, which trim removes.
        String userId = Base64.encodeToString(rawId.getBytes(), Base64.DEFAULT).trim();
        String deviceId = CommonUtils.getDeviceId(splash).trim();
        String timestamp = CommonUtils.getCurrentTimestamp().trim();
        ArrayList strList = new ArrayList();
        strList.add(userId);
        strList.add(deviceId);
        strList.add(timestamp);
        // the signature is computed over the sorted, concatenated fields
        Collections.sort(strList);
        // Strings sort by character code, so digits come before letters: "Kq7w", "3551" and "1234"
        // join as "12343551Kq7w" before hashing.
        String temp = "";
        int count = strList.size();
        String tmp;
        for(int i=0; i<count; i++)
        {
            tmp = (String)strList.get(i);
            temp = temp + tmp.trim();
        }
        String sign = Md5Helper.md5(temp.trim()).trim();
        String data = "userid=" + userId.trim() +"&";
        data = data + "imei=" + deviceId + "&";
        data = data + "a=" + timestamp + "&";
        data = data + "sign=" + sign;
        String result = null;
        try
        {
           result = HttpUtil.post("http://admin.adserver.example/index.php/app/get_info", data);
           Message msg;
           // A null or empty reply is handled the same as a failed request.
           if(null==result||"".equals(result))
           {               
               msg = splash.updateHandler.obtainMessage();
               msg.what = 65538;
               splash.updateHandler.sendMessage(msg);
           }
           else
           {
               msg = splash.updateHandler.obtainMessage();
               msg.obj = result;
               msg.what = 65537;
               splash.updateHandler.sendMessage(msg);
           }
        }
        catch(Exception e)
        {
            Message msg = splash.updateHandler.obtainMessage();
            msg.what = 65538;
            splash.updateHandler.sendMessage(msg);
        }
    }
}
