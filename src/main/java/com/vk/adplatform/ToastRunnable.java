/*
 * Shows a long toast with a fixed points hint when VsService posts it through its handler.
 */
package com.vk.adplatform;

import android.widget.Toast;

class ToastRunnable implements Runnable { final VsService service;
      ToastRunnable(VsService service) { this.service = service; }
      public void run() {
		Toast.makeText(service.context, "使用或者注册即可获得积分", Toast.LENGTH_LONG).show();
      }
}
