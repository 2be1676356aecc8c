package com.velteto.ui.feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.dialog.OptionDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.ui.setup.ShakeActivity;
import com.velteto.util.CommonUtils;
import com.velteto.util.CustomListView;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;

public class FeedBackCommentActivity extends Activity implements ResultListener {

	private ProgressDialog progressDialog;
	// Feedback
	private FeedBackComment feedback;
	// ListView
	CustomListView listView;
	// EditText comment
	EditText commentInput;
	// Adapter
	ReplyAdapter adapter;
	// OnClickListener
	private ToolbarClickListener clickListener = new ToolbarClickListener(this);
	// <total>123</total>
	int totalCount = 0;
	// pageNum
	int pageNum = 0;
	// min_sort
	int minSort = 0;
	// feedback id
	int feedbackId = 0;
	// user id
	private String userId = "";
	// user id encoded with base64 algorithm.
	String userIdEncoded = "";
	// Weixin
	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	// share scene chosen in the option dialog
	private boolean praised = false;
	// user's opinion
	String content = "";
	// is loading list
	boolean loading = false;
	// comments
	ArrayList comments = new ArrayList();
	// is refreshing list
	boolean refreshing = true;
	// comment count
	int commentCount = 0;

	// Handler
	Handler handler = new CommentHandler(this);
	// refresh task
	final Runnable refreshRunnable = new LoadCommentsTask(this);
	// submit task
	final Runnable submitRunnable = new SubmitCommentTask(this);

	/**
	 * Append a time stamp to a text, for construct a unique transaction ID for
	 * weixin share.
	 * 
	 * @param text
	 *            the text to be appended with a time stamp.
	 * @return return text plus current time
	 */
	private String appendTimestamp(String text) {
		return (text == null ? String.valueOf(System.currentTimeMillis())
				: (new StringBuilder()).append(text).append(
						System.currentTimeMillis()).toString());
	}

	/**
	 * Initialize all the views.
	 */
	private void initViews() {
		findViewById(R.id.feedback_comment_to_home)
				.setOnClickListener(clickListener);
		findViewById(R.id.feedback_comment_to_share).setOnClickListener(
				clickListener);
		findViewById(R.id.feedback_comment_input_to_submit)
				.setOnClickListener(clickListener);
		// Contact
		TextView contact = (TextView) findViewById(R.id.feedback_comment_title_contact);
		contact.setText(feedback.getUserName().trim());
		feedbackId = feedback.getCommentId();
		commentCount = feedback.getCommentCount();
		// user id
		PreferenceStore pref = new PreferenceStore(this);
		userId = pref.getUserId();
		userIdEncoded = Base64.encodeToString(userId.getBytes(), Base64.DEFAULT);
		// Weixin
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// time
		String time = feedback.getTime().trim();
		// Get readable time
		String readableTime = CommonUtils.getRelativeTime(this, CommonUtils
				.getCurrentDateTime(), time, false);
		// time view
		TextView timeView = (TextView) findViewById(R.id.feedback_comment_time);
		timeView.setText(readableTime.trim());
		// body
		TextView subject = (TextView) findViewById(R.id.feedback_comment_body);
		subject.setText(feedback.getContent().trim());
		// image
		ImageView image = (ImageView) findViewById(R.id.feedback_comment_like_image);
		if (feedback.getLiked() == 0) {
			image.setImageResource(R.drawable.feedback_unlike);
		} else {
			image.setImageResource(R.drawable.feedback_liked);
		}
		// like count
		TextView likeCount = (TextView) findViewById(R.id.feedback_comment_like_count);
		likeCount.setText((new StringBuilder()).append(feedback.getPraiseCount())
				.toString());
		// comment Count
		TextView countView = (TextView) findViewById(R.id.feedback_comment_count);
		countView.setText((new StringBuilder()).append(feedback.getCommentCount())
				.toString());
		// ListView
		listView = (CustomListView) findViewById(R.id.feedback_comment_detail_list);
		// comment input
		commentInput = (EditText) findViewById(R.id.feedback_comment_input_to_comment);
		// adapter
		adapter = new ReplyAdapter(this);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(new RefreshCallback(this));
		listView.setonLoadListener(new ReloadCallback(this));
		// Load replys
		loadComments();
	}

	/**
	 * Share the web page to Weixin.
	 * 
	 * @param isTimeline
	 *            true sends with scene 0, false with scene 1.
	 */
	private void shareToWeixin(boolean isTimeline) {
		WXWebpageObject wxPage = new WXWebpageObject();
		wxPage.webpageUrl = "http://feedback-app.example";
		WXMediaMessage message = new WXMediaMessage(wxPage);
		message.title = getString(R.string.shake_share_title);
		message.description = feedback.getContent().trim();
		Bitmap thumb = BitmapFactory.decodeResource(getResources(),
				R.drawable.window_header);
		message.thumbData = ShakeActivity.compressBitmap(thumb, true);
		com.tencent.mm.sdk.openapi.SendMessageToWX.Req request = new com.tencent.mm.sdk.openapi.SendMessageToWX.Req();
		request.transaction = appendTimestamp("webpage");
		request.message = message;
		if (isTimeline) {
			request.scene = 0;
		} else {
			request.scene = 1;
		}
		wxApi.sendReq(request);
	}

	/**
	 * Load reply data from the server.
	 */
	final void loadComments() {
		if (commentCount == 0) {
			listView.onRefreshComplete();
			listView.onLoadNoMore();
			return;
		}
		if (!loading) {
			totalCount = 0;
			pageNum = 0;
			minSort = 0;
			refreshing = true;
			loading = true;
			progressDialog = ProgressTask.runWithProgressDialog(this,
					refreshRunnable, false, getResources().getString(
							R.string.progress_dialog_loading));
		}
	}

	/**
	 * Load more comment data from the server.
	 */
	final void loadMoreComments() {
		if (commentCount == 0) {
			listView.onRefreshComplete();
			listView.onLoadNoMore();
			return;
		}
		if (pageNum * 20 >= totalCount && totalCount != 0) {
			listView.onLoadNoMore();
			return;
		}
		if (!loading) {
			refreshing = false;
			loading = true;
			progressDialog = ProgressTask.runWithProgressDialog(this,
					refreshRunnable, false, getResources().getString(
							R.string.progress_dialog_loading));
		}
	}

	/**
	 * Submit a comment on this feedback.
	 */
	final void submitComment() {
		content = commentInput.getText().toString().trim();
		if (content == null || "".equals(content)) {
			ToastUtils.showToast(this, getString(R.string.comment_no_valid));
			return;
		}
		progressDialog = ProgressTask.runWithProgressDialog(this,
				submitRunnable, true, getResources().getString(
						R.string.progress_dialog_loading));
	}

	/**
	 * Show the share option dialog.
	 */
	final void showCommentDialog() {
		OptionDialog voicemailDialog = new OptionDialog(this);
		voicemailDialog.setResultListener(this);
		voicemailDialog.show();
		voicemailDialog.setResults(100, 0);
	}

	@Override
	public void onResult(int errorCode) {
		switch (errorCode) {
		case 0:
			praised = false;
			break;

		case 100:
			praised = true;
			break;
		}
		shareToWeixin(praised);
	}

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_comment);
		// Obtain the feedback
		feedback = (FeedBackComment) getIntent().getSerializableExtra(
				"msg_content");
		AppConfig.getInstance().addActivity(this);
		// Initialize all the views
		try {
			initViews();
		} catch (Exception ex) {
			finish();
		}
	}

	/**
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		if (progressDialog != null) {
			if (progressDialog.isShowing()) {
				progressDialog.cancel();
			}
			progressDialog = null;
		}
		super.onDestroy();
	}
}
