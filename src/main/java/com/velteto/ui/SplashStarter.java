/*
 * Runnable whose only action is calling exitApp on the splash activity.
 */
package com.velteto.ui;

class SplashStarter implements Runnable{
    
    final Splash splash;
    
    SplashStarter(Splash act){
        splash = act;
    }
    
    public void run()
    {
        splash.exitApp();
    }
}
