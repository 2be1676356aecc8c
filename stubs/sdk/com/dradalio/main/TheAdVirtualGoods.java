// Stand-in for the JuZi offer-wall SDK internals behind com.dradalio.main.AppConnect (its ad
// server, notification ads, virtual goods and Alipay billing cannot be had). Only called members.
package com.dradalio.main;

import android.app.Activity;

/** The virtual-goods list: empty without the JuZi service. */
public class TheAdVirtualGoods extends Activity {
}
