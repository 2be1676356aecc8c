/*
 * Backs a ranking list: addItems appends RankingInfo records, and getView inflates or reuses an
 * item_ranking row. Each bind fills the row's five text fields and picks a background by the row's
 * place in the list.
 */
package com.velteto.ui.mypage.gamecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velteto.wisdomgame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 排行榜列表：适配器实现
 */
public class RankingAdapter extends BaseAdapter {
    /**
     * Raw list holding only RankingInfo objects; bindView casts each element back.
     */
    private ArrayList items = new ArrayList();
    private Context context;
    private LayoutInflater inflater;

    /**
     * 构造函数
     *
     * @param context
     *            上下文
     */
    public RankingAdapter(Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 获取每一条项视图
     * 
     * @param position
     *            项索引
     * @param convertView
     *            可复用的视图
     * @return 需要显示的项视图
     */
    private View getItemView(int position, View convertView) {
        View newView = convertView;
        if (newView == null) {
            newView = inflater.inflate(R.layout.item_ranking, null);
        }
        bindView(position, newView);
        return newView;
    }

    /**
     * 向View中填充数据
     * 
     * @param position
     *            项索引
     * @param view
     *            填充目标视图
     */
    private void bindView(int position, View view) {
        // Position must be below items.size(); get throws otherwise, and this line is outside the
        // try.
        RankingInfo curInfo = (RankingInfo) items.get(position);
        // Views are looked up again on every bind, whether the row is new or recycled.
        RankingViewHolder holder = new RankingViewHolder();

        holder.rank = (TextView) view.findViewById(R.id.rank);
        holder.playerName = (TextView) view.findViewById(R.id.player_name);
        holder.grade = (TextView) view.findViewById(R.id.grade);
        holder.score = (TextView) view.findViewById(R.id.score);
        holder.area = (TextView) view.findViewById(R.id.area);

        // A null name, grade or area is shown as empty text, so binding always reaches the
        // background.
        try {
            // Rank and score are set untrimmed, unlike the other three fields.
            holder.rank.setText(curInfo.getRank());
            holder.playerName.setText(trimOrEmpty(curInfo.getPlayerName()));
            holder.grade.setText(trimOrEmpty(curInfo.getGrade()));
            holder.score.setText(curInfo.getScore());
            holder.area.setText(trimOrEmpty(curInfo.getArea()));

            // Example with three rows: position 0 gets the top background, 1 the middle one and 2
            // the bottom one.
            if (position == 0) {
                view.setBackgroundResource(R.drawable.top_ranking_bg);
            } else if (position == items.size() - 1) {
                view.setBackgroundResource(R.drawable.bottom_ranking_bg);
            } else {
                view.setBackgroundResource(R.drawable.middle_ranking_bg);
            }
            // With one row, position 0 first gets the top background and this replaces it, since
            // that row is both first and last.
            if (1 == items.size()) {
                view.setBackgroundResource(R.drawable.top_bottom_ranking_bg);
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Null becomes an empty string; other values are trimmed.
     */
    private static String trimOrEmpty(String s) {
        return s == null ? "" : s.trim();
    }

    /**
     * 添加项
     * 
     * @param list
     *            需要添加的项集合
     */
    public void addItems(List list) {
        // Appends without clearing or notifying; a non-RankingInfo element throws
        // ClassCastException after earlier ones were added.
        for (int i = 0; i < list.size(); i++) {
            items.add((RankingInfo) (list.get(i)));
        }
    }

    /**
     * 获取总项数
     * 
     * @return 总项数
     */
    @Override
    public int getCount() {
        if (items == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * 获取指定索引项
     * 
     * @param pos
     *            项索引
     * @return 项
     */
    @Override
    public Object getItem(int pos) {
        return items.get(pos);
    }

    /**
     * 获取指定项的行号(id)
     * 
     * @param pos
     *            项索引
     */
    @Override
    public long getItemId(int pos) {
        return pos;
    }

    /**
     * 获取指定项的视图
     * 
     * @param pos
     *            项索引
     * @param view
     *            需要复用的视图
     * @param parent
     */
    @Override
    public View getView(int pos, View view, ViewGroup parent) {
        return getItemView(pos, view);
    }
}
