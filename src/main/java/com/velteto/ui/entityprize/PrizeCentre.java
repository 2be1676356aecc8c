/*
 * Activity for the prize centre menu. onCreate inflates the layout, finds the tiles, buttons and
 * menu rows by raw id, routes all their clicks to this class, creates one shared Intent and reads
 * the stored user id. onClick reuses that Intent to open the chosen prize screen, the prize list
 * or the user info screen, passing the user id as the userid extra. It can also toggle the
 * drop-down menu or finish the activity.
 */
package com.velteto.ui.entityprize;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.velteto.adpoints.PreferenceStore;
import com.velteto.ui.prize.Prize;

public class PrizeCentre extends Activity implements View.OnClickListener {
    
    private Button backButton;
    private Button menuToggleButton;
    private LinearLayout layoutMenu, layoutPrizeList, layoutUserInfo;
    private RelativeLayout prizeEntityButton2 ,prizeEntityButton4 , prizeEntityButton3
    , prizeButton;
    
    /**
     * Created once in onCreate and reused for every launch. Each branch resets its target class
     * and the userid extra before starting.
     */
    Intent intent;
    /**
     * Read from PreferenceStore in onCreate and forwarded unchanged as the userid extra.
     */
    String userId;
    
    /**
     * The cases use the same raw ids that onCreate passes to findViewById: the four prize tiles,
     * back, the menu toggle and the two menu rows. The two lists must change together.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131362302:
                intent.setClass(PrizeCentre.this, EntityPrize2.class);
                intent.putExtra("userid", userId);
                startActivity(intent);
                break;
            case 2131362303:
                intent.setClass(PrizeCentre.this, EntityPrize4.class);
                intent.putExtra("userid", userId);
                startActivity(intent);
                break;
            case 2131362304:
                intent.setClass(PrizeCentre.this, EntityPrize3.class);
                intent.putExtra("userid", userId);
                startActivity(intent);
                break;
            case 2131362305:
                intent.setClass(PrizeCentre.this, Prize.class);
                intent.putExtra("userid", userId);
                startActivity(intent);
                break;
            case 2131362299:
                finish();
                break;
            case 2131362301:
                // Only INVISIBLE becomes VISIBLE. Any other visibility, including GONE, is treated
                // as shown and switches to INVISIBLE.
                if(layoutMenu.getVisibility() == LinearLayout.INVISIBLE) {
                    layoutMenu.setVisibility(LinearLayout.VISIBLE);
                } else 
                    layoutMenu.setVisibility(LinearLayout.INVISIBLE);
                break;
            case 2131361877:
                // Both menu rows hide the menu before leaving, so it is closed when the user comes
                // back.
                layoutMenu.setVisibility(LinearLayout.INVISIBLE);
                intent.setClass(PrizeCentre.this, EntityPrizeList.class);
                intent.putExtra("userid", userId);
                startActivity(intent);
                break;
            case 2131361878:
                layoutMenu.setVisibility(LinearLayout.INVISIBLE);
                intent.setClass(PrizeCentre.this, UserInfoActivity.class);
                intent.putExtra("userid", userId);
                startActivity(intent);
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130903118);
        backButton = (Button) findViewById(2131362299);
        menuToggleButton = (Button) findViewById(2131362301);
        
        layoutMenu = (LinearLayout) findViewById(2131361876);
        layoutPrizeList = (LinearLayout) findViewById(2131361877);
        layoutUserInfo = (LinearLayout) findViewById(2131361878);
        
        prizeEntityButton2 = (RelativeLayout) this.findViewById(2131362302);
        prizeEntityButton4 = (RelativeLayout) this.findViewById(2131362303);
        prizeEntityButton3 = (RelativeLayout) this.findViewById(2131362304);
        prizeButton = (RelativeLayout) this.findViewById(2131362305);
        
        prizeEntityButton2.setOnClickListener(this);
        prizeEntityButton4.setOnClickListener(this);
        prizeEntityButton3.setOnClickListener(this);
        prizeButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        menuToggleButton.setOnClickListener(this);
        layoutPrizeList.setOnClickListener(this);
        layoutUserInfo.setOnClickListener(this);
        
        // Listeners are set before this line, but clicks arrive only after onCreate returns, so
        // the Intent already exists when onClick first runs.
        intent = new Intent();
        
        PreferenceStore preferenceStore = new PreferenceStore(this);
        userId = preferenceStore.getUserId();
    }

}
