/*
 * One row of the points list, inflated from rpoints_listentry: it shows name, money, nodes and
 * entry day as text, a flag icon and an optional note wrapped in two string resources. The
 * constructor fills it from one data item; PointsAdapter refills recycled rows with updateField.
 */
package com.velteto.ui.mypage.recommenderpoints;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velteto.R;

@SuppressLint("ViewConstructor")
public class PointsRowView extends LinearLayout {
    private TextView nameText;
    private TextView timeText;
    private TextView valueText;
    private TextView extraText;
    private TextView noteText;
    private ImageView flagIcon;
    
    public PointsRowView(Context context, RecommenderPointsListData recommenderpointsData) {
        super(context);
        
        // Inflating with attachToRoot true makes this LinearLayout the parent of the layout's
        // views, so the findViewById calls below search them.
        LayoutInflater viewMaker = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        viewMaker.inflate(R.layout.rpoints_listentry, this, true);

        flagIcon = (ImageView) findViewById(R.id.rpointslist_flag);
        // Works only because flagIcon is already assigned; other indexes would reach fields still
        // null at this point.
        updateField(4, recommenderpointsData.getFlag());

        nameText = (TextView) findViewById(R.id.rpointslist_name);
        nameText.setText(recommenderpointsData.getName());

        valueText = (TextView) findViewById(R.id.rpointslist_money);
        valueText.setText(recommenderpointsData.getMoney());
        
        extraText = (TextView) findViewById(R.id.rpointslist_nodes);
        extraText.setText(recommenderpointsData.getNodes());

        timeText = (TextView) findViewById(R.id.rpointslist_entryday);
        timeText.setText(recommenderpointsData.getEntryDay());

        noteText = (TextView) findViewById(R.id.rpointslist_adtitle);
        // An empty note leaves the layout's default text; getNote must not return null.
        if(!recommenderpointsData.getNote().equals("")) {
            noteText.setText(getResources().getString(R.string.archives_list_title_begin) +
                                  recommenderpointsData.getNote() +
                                  getResources().getString(R.string.archives_list_title_end));
        }
    }
    
    /**
     * which: 0 name, 1 money, 2 nodes, 3 entry day, 4 flag, 5 note; other values do nothing. value
     * must not be null for 4 and 5, which call equals on it.
     */
    public void updateField(int which, String value) {
        if(which == 0) {
            nameText.setText(value);
        } else if(which == 1) {
            valueText.setText(value);
        } else if(which == 2) {
            extraText.setText(value);
        } else if(which == 3) {
            timeText.setText(value);
        } else if(which == 4) {
            // Only the exact string "1" shows the icon; INVISIBLE still keeps the icon's space in
            // the layout.
            if(value.equals("1")) {
                flagIcon.setVisibility(View.VISIBLE);
            } else {
                flagIcon.setVisibility(View.INVISIBLE);
            }
        } else if(which == 5) {
            if(!value.equals("")) {
                noteText.setText(getResources().getString(R.string.archives_list_title_begin) +
                                      value +
                                      getResources().getString(R.string.archives_list_title_end));
            } else {
                // Unlike the constructor, an empty note clears the text, so a recycled row does
                // not keep the previous entry's note.
                noteText.setText("");
            }
        }
    }    
} // eof
