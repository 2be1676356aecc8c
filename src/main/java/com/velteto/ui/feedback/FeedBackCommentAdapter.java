/*
 * Backs a list of FeedBackComment rows. getView reuses or inflates a row, then bindRow looks up
 * its widgets, fills name, text, relative time and counts, and wires two click listeners that
 * report back through the listener field. That field is package-visible so ActionClickListener and
 * ReplyClickListener can read it at click time. Item ids are just positions.
 */
package com.velteto.ui.feedback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velteto.R;
import com.velteto.util.CommonUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedBackCommentAdapter extends BaseAdapter {

    private ArrayList comments = new ArrayList();
    private Context context;
    private LayoutInflater inflater;
    FeedBackActionListener listener;

    public FeedBackCommentAdapter(Context context, FeedBackActionListener feedBackActionListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.listener = feedBackActionListener;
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
        FeedBackComment comment = (FeedBackComment) comments.get(position);
        CommentViewHolder h = new CommentViewHolder();
        h.nameText = (TextView) row.findViewById(R.id.name);
        h.timeText = (TextView) row.findViewById(R.id.time);
        h.contentText = (TextView) row.findViewById(R.id.content);
        h.flagIcon = (ImageView) row.findViewById(R.id.flag);
        h.praiseCountText = (TextView) row.findViewById(R.id.reply);
        h.secondIcon = (ImageView) row.findViewById(R.id.second);
        h.commentCountText = (TextView) row.findViewById(R.id.like);
        h.headerLayout = (RelativeLayout) row.findViewById(R.id.linear_header);
        h.upvoteLayout = (LinearLayout) row.findViewById(R.id.linear_flag);
        h.replyLayout = (LinearLayout) row.findViewById(R.id.linear_reply);

        // Cleared first so a recycled row does not keep the previous comment's text if a getter
        // below returns null and the try block stops early.
        h.nameText.setText("");
        h.contentText.setText("");
        h.timeText.setText("");

        // The first exception skips everything after it. For example, a null time leaves the time
        // blank and keeps the icon, listeners and counts the recycled row already had.
        try {
            h.nameText.setText(comment.getUserName().trim());
            h.contentText.setText(comment.getContent().trim());

            String createTime = comment.getTime().trim();
            String dateTime = CommonUtils.getCurrentDateTime();
            String relativeTime = CommonUtils.getRelativeTime(this.context, dateTime, createTime, false);
            h.timeText.setText(relativeTime.trim());


            int x = comment.getLiked();

            if (x == 0) {
                h.flagIcon.setImageResource(R.drawable.arrow_up);
            } else {
                h.flagIcon.setImageResource(R.drawable.order_done);
            }
            // The upvote listener captures the liked value at bind time, so it reports action 1
            // only for rows bound with 0. The reply area reports action 0 in every case.
            h.upvoteLayout.setOnClickListener(new ReplyClickListener(this, x, position));
            h.replyLayout.setOnClickListener(new ActionClickListener(this, position));

            // Appending to "" turns the int into decimal text, since setText with a bare int would
            // look it up as a resource id.
            h.praiseCountText.setText(comment.getPraiseCount() + "");
            h.commentCountText.setText(comment.getCommentCount() + "");
        } catch (Exception e) {
        }
    }

    public void clearComments() {
        this.comments.clear();
    }

    /**
     * Appends in order without removing duplicates. An element that is not a FeedBackComment
     * throws after the earlier ones were already added.
     */
    public void addComments(List listToAdd) {
        int i = 0;
        while (i < listToAdd.size()) {
            this.comments.add((FeedBackComment) listToAdd.get(i));
            i++;
        }
    }

    /**
     * Returns the adapter's own list, so changes made by the caller show up in the rows.
     */
    public ArrayList getComments() {
        return this.comments;
    }

    @Override
    public int getCount() {
        return this.comments == null ? 0 : this.comments.size();
    }

    @Override
    public Object getItem(int position) {
        return this.comments.get(position);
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
