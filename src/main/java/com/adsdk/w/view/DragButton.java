/*
 * Bottom menu bar that forwards taps on a set of tab views to a ClickListener as an integer index.
 * Callers must call setView, which stores the background layout and the tab views and then
 * attaches the shared click handler. Each tab's tag must hold its index, because the handler
 * parses the tag as an integer. The background image is loaded once, in the constructor.
 */
package com.adsdk.w.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.app.cache.AppUtils;

/**
 * 用于显示底部菜单按钮
 * 
 */
public class DragButton extends LinearLayout {

    private LinearLayout bg;
    private int startTop;
    private int startLeft;
    private View[] layouts;
    private int orientation;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    private AnimationListener animationListener;
    /**
     * Index of the most recently tapped tab; it starts at 0 and is updated from the tapped view's
     * tag.
     */
    int current = 0;
    
	private int select_width;
	private int select_height;
	private Drawable bitmap;
    

    public DragButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        bitmap = AppUtils.loadDrawable(context, "w_list_tab_bottom.png");
        // The orientation field records HORIZONTAL, but the LinearLayout itself is laid out
        // vertically.
        this.orientation = HORIZONTAL;
        this.setOrientation(VERTICAL);
    }
    
    
    /**
     * 初始化界面元素，同时设置按钮的点击事件监听
     */
    private void initUI(View[] layouts) {
    	// Every tab view shares the same listener; the tab is identified through its tag, not by
    	// its position in the array.
    	for (int i = 0; i < layouts.length; i++) {
			layouts[i].setOnClickListener(onClickListener);
		}
    	// 设置背景图片
    	bg.setBackgroundDrawable(bitmap);
    }
    
    
    /**
     * 设置底部菜单按钮的点击事件监听
     */
    private OnClickListener onClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// The tag is converted through its string form, so a tag of 2 or "2" both give index
			// 2; a null or non-numeric tag makes Integer.valueOf throw NumberFormatException.
			if (current != Integer.valueOf(String.valueOf(v.getTag()))) {
				current = Integer.valueOf(String.valueOf(v.getTag()));
			}
			// The listener is notified on every tap, including a repeat tap on the tab that is
			// already current.
			if (clickListener !=null) {
				clickListener.onClickListner(current);
			}
		}
	};
    

    public void setAnimationListener(AnimationListener animationListener) {
        this.animationListener = animationListener;
    }

    public interface AnimationListener {
        void onBegin(int whichOne);

        void onMoving(int whichOne);

        void onStop(int whichOne);
    }
    
    ClickListener clickListener;
    
    public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}
    
    public interface ClickListener{
    	void onClickListner(int whichOne);
    }
    
    /**
     * bg must be assigned before initUI runs, because initUI sets the background on it.
     */
    public void setView(LinearLayout layout , View[] layouts) {
    	this.bg = layout;
        this.layouts = layouts;
        initUI(layouts);
    }
}
