/*
 * Countdown that ends the splash screen: when it finishes it opens Main if the splash activity
 * marked ads as ready, or Join otherwise, then finishes the splash activity. Ticks do nothing.
 */
package com.velteto.ui;

import android.content.Intent;
import android.os.CountDownTimer;

import com.velteto.ui.join.Join;

class SplashTimer extends CountDownTimer
{
    final Splash splash;
    
    SplashTimer(Splash act, long millisInFuture, long countDownInterval)
    {
        super(millisInFuture, countDownInterval);
        splash = act;
    }

    @Override
    public void onFinish()
    {
        if(splash.adsReady)
        {
            Intent intent = new Intent(splash.appContext, Main.class);
            splash.appContext.startActivity(intent);
        }
        else
        {
            Intent intent = new Intent(splash.appContext, Join.class);
            splash.appContext.startActivity(intent);
        }
        splash.finish();
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    }

}
