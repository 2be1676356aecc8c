/*
 * Routes messages for the splash activity by the code in msg.what to its handler methods. Codes
 * 65537 and 65538, sent by SplashInfoSubmitter, record a status flag and optional message in
 * preferences and then call startWithAds; 65536, sent by SplashSubmitTask, reports a connection
 * result.
 */
package com.velteto.ui;

import android.os.Handler;
import android.os.Message;

import com.velteto.util.PrefsHelper;

class SplashHandler extends Handler 
{
    final Splash splash;
    
    SplashHandler(Splash act)
    {
        splash = act;
    }
    
    @Override
    public void handleMessage(Message msg) 
    {    
       switch(msg.what)
       {
       case 2:
          splash.handleUploadResult(msg.arg1, (String)msg.obj);
       break;
       case 21:
          splash.handleUpdateResult(msg.arg1, (String)msg.obj);
       break;
       case 65536:
          // The status passed is always 2; SplashSubmitTask sets no obj, so the string is null for
          // its messages.
          splash.handleConnectResult(2, (String)msg.obj);
       break;
       case 1:
           splash.handleCheckResult(msg.arg1);
       break;
       case 65537:
           // response format: "flag|message"
           try
           {
               PrefsHelper helper = new PrefsHelper(splash);
               String rawVal = (String)msg.obj;
               // Splits on a literal pipe: "1|Closed today" stores flag 1 and message "Closed
               // today", while "0|x" or a reply with no pipe leaves the flag at 0.
               String vals[] = rawVal.split("[|]");
               // Resetting to 0 first means a flag from an earlier reply never survives a reply
               // that doesn't set it.
               helper.put("prefer_status_flag", 0);
               if(vals!=null&&vals.length>=2&&!("0".equals(vals[0].trim())))
               {
                   helper.put("prefer_status_flag", 1);
                   helper.put("prefer_status_msg", vals[1]);
               }
           }
           catch(Exception e)
           {
               new PrefsHelper(splash).put("prefer_status_flag", 0);
           }
           splash.startWithAds();
       break;
       case 65538:
           try
           {
               new PrefsHelper(splash).put("prefer_status_flag", 0);
           }
           catch(Exception e)
           {
               new PrefsHelper(splash).put("prefer_status_flag", 0);
           }
           splash.startWithAds();
       break;
       case 256:
           splash.handleUploadResult(msg.arg1, (String)msg.obj);
       break;
       default: 
       break;
       }
    }   
};
