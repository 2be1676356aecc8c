/*
 * Backs a list of CommentReply rows using the same row layout as FeedBackCommentAdapter. It fills
 * only the author source, text and relative time, and hides the header panel, so it sets no
 * counts, icons or click listeners. UpdateCommentsTask appends each fetched page through
 * addReplies and clears the list first on refresh. Item ids are positions.
 */
package com.velteto.ui.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class ReplyAdapter extends BaseAdapter {

    private ArrayList replies = new ArrayList();
    private Context context;
    private LayoutInflater inflater;

    public ReplyAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    private View createRowView(int index, View convertView) {
        View rowView;
        if (convertView != null) {
            rowView = convertView;
        } else {
            // With a null parent, the inflated root's own layout attributes are not applied.
            rowView = inflater.inflate(R.layout.feedback_comment_list_item, null);
        }

        bindRow(index, rowView);
        return rowView;
    }

    private void bindRow(int position, View row) {
        CommentReply comment = (CommentReply) replies.get(position);
        ReplyViewHolder h = new ReplyViewHolder();
        h.nameText = (TextView) row.findViewById(R.id.name);
        h.timeText = (TextView) row.findViewById(R.id.time);
        h.contentText = (TextView) row.findViewById(R.id.content);
        h.flagIcon = (ImageView) row.findViewById(R.id.flag);
        h.praiseCountText = (TextView) row.findViewById(R.id.reply);
        h.secondIcon = (ImageView) row.findViewById(R.id.second);
        h.commentCountText = (TextView) row.findViewById(R.id.like);
        h.panel = (RelativeLayout) row.findViewById(R.id.linear_header);

        // Blanked first so a recycled row shows empty fields, not the previous reply's text, when
        // a getter below returns null.
        h.nameText.setText("");
        h.contentText.setText("");
        h.timeText.setText("");

        try {
            h.nameText.setText(comment.getSource().trim());
            h.contentText.setText(comment.getContent().trim());

            String createTime = comment.getTime().trim();
            String dateTime = CommonUtils.getCurrentDateTime();
            String relativeTime = CommonUtils.getRelativeTime(this.context, dateTime, createTime, false);
            h.timeText.setText(relativeTime.trim());

            // The panel is hidden last inside the try, so a failure on any earlier line leaves its
            // visibility as the recycled row had it.
            h.panel.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearReplies() {
        this.replies.clear();
    }

    /**
     * Appends in order and keeps duplicates. An element of the wrong type throws after the earlier
     * ones were added.
     */
    public void addReplies(List listToAdd) {
        int i = 0;
        while (i < listToAdd.size()) {
            this.replies.add((CommentReply) listToAdd.get(i));
            i++;
        }
    }

    @Override
    public int getCount() {
        return this.replies == null ? 0 : this.replies.size();
    }

    @Override
    public Object getItem(int position) {
        return this.replies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return createRowView(position, convertView);
    }
}
