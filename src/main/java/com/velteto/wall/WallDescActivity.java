/*
 * Shows the static wall description layout and finishes itself when its close button is tapped;
 * WallActivity opens it from the list footer.
 */
package com.velteto.wall;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.velteto.R;

/**
 * 程序详细说明
 */
public class WallDescActivity extends Activity {

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(R.layout.wall_list_desc);

      View btn_close = findViewById(R.id.wall_list_desc_btn_close);
      btn_close.setOnClickListener(new WallDescCloseListener(this));
   };
}
