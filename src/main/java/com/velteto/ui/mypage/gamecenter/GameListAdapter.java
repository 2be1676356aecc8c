/*
 * Backs the game center list: addItems appends parsed GameInfo records, and getView inflates or
 * reuses an item_game row and binds one record to it. Each bind looks up the row's views and loads
 * the icon through the adapter's own image loader. It then shows the open or the download control
 * according to the installed flag and attaches click listeners that carry the row position. A
 * download tap reaches the OnItemActionListener given to the constructor through
 * ItemActionClickListener.
 */
package com.velteto.ui.mypage.gamecenter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteto.wisdomgame.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 游戏列表：适配器实现
 */
public class GameListAdapter extends BaseAdapter {
    /**
     * Raw list that holds only GameInfo objects; addItems casts each element in and bindView casts
     * it back.
     */
    private ArrayList items = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Package-private so ItemActionClickListener can read it; may be null, which that listener
     * checks.
     */
    OnItemActionListener listener;
    private com.vk.adplatform.ImageLoader imageLoader;

    /**
     * 构造函数
     *
     * @param context
     *            上下文
     * @param listener
     *            List项点击事件监听器
     */
    public GameListAdapter(Context context, OnItemActionListener listener) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        // Gets the same game_icon_bg drawable that bindView shows when a record has no icon URL.
        imageLoader = new com.vk.adplatform.ImageLoader(context, R.drawable.game_icon_bg);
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
            // Inflated without a parent; a recycled convertView skips inflation and is simply
            // rebound.
            newView = inflater.inflate(R.layout.item_game, null);
        }
        bindView(position, newView);
        return newView;
    }

    /**
     * 向视图中填充数据
     *
     * @param position
     *            项索引
     * @param view
     *            填充目标视图
     */
    private void bindView(int position, View view) {
        GameInfo curInfo = (GameInfo) items.get(position);
        // A new holder is built and every view is looked up again on each bind, so recycled and
        // fresh rows take the same path.
        GameItemHolder holder = new GameItemHolder();

        holder.icon = (ImageView) view.findViewById(R.id.icon);
        holder.title = (TextView) view.findViewById(R.id.title);
        holder.playNumText = (TextView) view.findViewById(R.id.play_num_text);
        holder.openButton = (TextView) view.findViewById(R.id.open);
        holder.downloadButton = (ImageView) view.findViewById(R.id.item_download);
        holder.tagLayout = (RelativeLayout) view.findViewById(R.id.tag_layout);
        holder.tagText = (TextView) view.findViewById(R.id.tag_text);

        // An exception here stops binding at that point. The remaining views keep whatever a
        // recycled row showed before.
        try {
            // 加载游戏图标
            String iconUrl = curInfo.getIconUrl();
            if (iconUrl != null) {
                imageLoader.displayImage(iconUrl.trim(), holder.icon);
            } else {
                holder.icon.setImageResource(R.drawable.game_icon_bg);
            }
            // 人气文字
            String playNumText = context.getString(R.string.game_num_prefix) + curInfo.getPlayNum() + context.getString(R.string.game_num_suffix);
            // 游戏名称
            String title = curInfo.getTitle() == null ? "" : curInfo.getTitle().trim();

            holder.title.setText(title);
            holder.playNumText.setText(playNumText);

            boolean isInstalled = curInfo.isInstalled();
            // Exactly one of the two controls is made visible, so a recycled row never keeps both.
            if (isInstalled) {
                holder.openButton.setVisibility(View.VISIBLE);
                holder.downloadButton.setVisibility(View.GONE);
            } else {
                holder.openButton.setVisibility(View.GONE);
                holder.downloadButton.setVisibility(View.VISIBLE);
            }

            if (curInfo.isTagVisible()) {
                holder.tagLayout.setVisibility(View.VISIBLE);
                // A visible tag reads opened_tag for installed games and recommended_tag
                // otherwise.
                if (isInstalled) {
                    holder.tagText.setText(context.getText(R.string.opened_tag));
                } else {
                    holder.tagText.setText(context.getText(R.string.recommended_tag));
                }
            } else {
                holder.tagLayout.setVisibility(View.GONE);
            }

            // Listeners are replaced on every bind so a recycled row reports its new position, not
            // the one it was first bound to.
            holder.openButton.setOnClickListener(new DismissRunnable(this, position));
            holder.downloadButton.setOnClickListener(new ItemActionClickListener(this, position));
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 删除所有项
     */
    public void clear() {
        // Does not call notifyDataSetChanged; the caller must.
        items.clear();
    }

    /**
     * 添加项
     *
     * @param list
     *            需要添加的项集合
     */
    public void addItems(List list) {
        // Appends after existing items; a non-GameInfo element throws ClassCastException after
        // earlier elements were already added.
        for (int i = 0; i < list.size(); i++) {
            items.add((GameInfo) (list.get(i)));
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
        // Ids are positions, so they change after clear().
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
