/*
 * Receives WeChat callbacks through the SDK: onCreate and onNewIntent hand each incoming intent to
 * the API object, which then calls onReq or onResp on this activity. After a successful share, it
 * fetches a pipe-separated reply from a server, keyed by the stored user id. If the reply's first
 * field is "1", the second field is shown in a confirmation dialog that reports back to onResult.
 * Every other path finishes the activity.
 */
package com.velteto.vrking.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.util.HttpUtil;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements ResultListener, IWXAPIEventHandler {
   private IWXAPI wxApi;
   private String shareMessage;

   @Override
   public void onResult(int i) {
      // Only code 4, the value passed to setContent below, finishes the activity; any other code
      // leaves it open.
      switch (i) {
      case 4:
         finish();
         break;
      }
   }

   // Request sent by WeChat; nothing to do
   @Override
   public void onReq(BaseReq baseRequest) {

   }

   // Response from WeChat after sharing
   @Override
   public void onResp(BaseResp req) {
      // Any code other than 0 closes the activity without contacting the server.
      switch (req.errCode) {
      case -2://cancel
         finish();
         break;
      case -4://deny
         finish();
         break;
      case 0:
         try {
            String info = HttpUtil
                  .getContent("http://share.example/mobile/app/get_share.php?userid="
                        + new PreferenceStore(this).getUserId());
            // Splits on a literal pipe, so "1|Thanks" gives ["1", "Thanks"] and the dialog shows
            // "Thanks"; a "1" reply with no pipe makes index 1 throw into the catch below.
            String[] channelInfo = info.split("[|]");

            if (channelInfo[0].trim().equals("1")) {
               shareMessage = channelInfo[1].trim();
               ConfirmDialog ConfirmDialog = new ConfirmDialog(this);
               ConfirmDialog.setListener(WXEntryActivity.this);
               ConfirmDialog.show();
               ConfirmDialog.setContent(getString(2131165192),
                     shareMessage,
                     getString(2131165198),
                     getString(2131165197), true, false,
                     4, 0);
            } else {
               finish();
            }
         } catch (Exception ee) {
            Toast.makeText(this, getString(2131165224),
                  Toast.LENGTH_SHORT).show();
            ee.printStackTrace();
            WXEntryActivity.this.finish();
         }
         break;
      default:
         finish();
         break;
      }
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
      wxApi.handleIntent(getIntent(), this);
   }

   @Override
   protected void onNewIntent(Intent intent) {
      super.onNewIntent(intent);
      // Stores the new intent so that later getIntent calls return it rather than the one that
      // started the activity.
      setIntent(intent);
      wxApi.handleIntent(intent, this);
   }
}
