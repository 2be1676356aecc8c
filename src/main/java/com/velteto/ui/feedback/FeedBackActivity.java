package com.velteto.ui.feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.util.Base64;
import android.widget.EditText;

import com.velteto.AppConfig;
import com.velteto.R;
import com.velteto.adpoints.PreferenceStore;
import com.velteto.dialog.OptionDialog;
import com.velteto.dialog.ResultListener;
import com.velteto.ui.setup.ShakeActivity;
import com.velteto.util.CustomListView;
import com.velteto.util.ProgressTask;
import com.velteto.util.ToastUtils;
import com.tencent.mm.sdk.openapi.WXMediaMessage;
import com.tencent.mm.sdk.openapi.WXWebpageObject;

import java.util.ArrayList;

public class FeedBackActivity extends Activity implements ResultListener,
		FeedBackActionListener {

	private ProgressDialog progressDialog;
	// ListView
	CustomListView listView;
	// EditText comment
	EditText commentInput;
	// Adapter
	FeedBackCommentAdapter adapter;
	// OnClickListener
	private FeedBackClickListener clickListener = new FeedBackClickListener(
			this);
	// <total>123</total>
	int totalCount = 0;
	// pageNum
	int pageNum = 0;
	// min_sort
	int minSort = 0;
	// user id
	private String userId = "";
	// user id encoded with base64 algorithm.
	String userIdEncoded = "";
	// Weixin
	private com.tencent.mm.sdk.openapi.IWXAPI wxApi;
	// share scene chosen in the option dialog
	private boolean praised = false;
	// feedbacks
	ArrayList feedbacks = new ArrayList();
	// is refreshing list
	boolean refreshing = true;
	// user's opinion
	String content = "";
	// is loading list
	boolean loading = false;

	int feedbackId = 0;

	int position = -1;

	// Handler
	Handler handler = new FeedBackHandler(this);
	// refresh task
	final Runnable loadRunnable = new FeedBackLoadTask(this);
	// submit task
	final Runnable submitRunnable = new FeedBackSubmitTask(this);
	// executing a new praise task.
	final Runnable praiseRunnable = new FeedBackPraiseTask(this);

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
		findViewById(R.id.feedback_to_home).setOnClickListener(clickListener);
		findViewById(R.id.feedback_to_share)
				.setOnClickListener(clickListener);
		findViewById(R.id.feedback_to_submit)
				.setOnClickListener(clickListener);
		// ListView
		listView = (CustomListView) findViewById(R.id.feedback_comment_list);
		// comment input
		commentInput = (EditText) findViewById(R.id.feedback_to_comment);
		// refresh
		refreshing = true;
		// initialize userid
		PreferenceStore pref = new PreferenceStore(this);
		userId = pref.getUserId();
		userIdEncoded = Base64.encodeToString(userId.getBytes(), Base64.DEFAULT);
		// Weixin
		wxApi = com.tencent.mm.sdk.openapi.WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
		// loading
		loading = false;

		// set adapter
		adapter = new FeedBackCommentAdapter(this, this);
		listView.setAdapter(adapter);
		listView.setonRefreshListener(new FeedBackRefreshListener(this));
		listView.setonLoadListener(new FeedBackLoadMoreListener(this));
		listView.setOnItemClickListener(new FeedBackItemClickListener(this));
		// load feedbacks
		loadFeedbacks();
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
		message.description = getString(R.string.shake_share_text);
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
	 * Load normal feedback data from the server.
	 */
	final void loadFeedbacks() {
		if (!loading) {
			totalCount = 0;
			pageNum = 0;
			minSort = 0;
			refreshing = true;
			loading = true;
			progressDialog = ProgressTask.runWithProgressDialog(this,
					loadRunnable, false, getResources().getString(
							R.string.progress_dialog_loading));
		}
	}

	/**
	 * Load more feedback data from the server.
	 */
	final void loadMoreFeedbacks() {
		if (pageNum * 20 >= totalCount && totalCount != 0) {
			listView.onLoadNoMore();
			return;
		}
		if (!loading) {
			refreshing = false;
			loading = true;
			progressDialog = ProgressTask.runWithProgressDialog(this,
					loadRunnable, false, getResources().getString(
							R.string.progress_dialog_loading));
		}
	}

	/**
	 * Submit a new feedback.
	 */
	final void submitFeedback() {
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

	/**
	 * Executing a task to praise this feedback.
	 */
	private void praiseFeedback() {
		progressDialog = ProgressTask.runWithProgressDialog(this,
				praiseRunnable, true, getResources().getString(
						R.string.progress_dialog_loading));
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

	@Override
	public void onItemAction(int position, int action) {
		this.position = position;
		FeedBackComment feedback = (FeedBackComment) adapter.getComments().get(
				position);
		switch (action) {
		case 0:
			Intent intent = new Intent(this, FeedBackCommentActivity.class);
			intent.putExtra("msg_content", feedback);
			startActivity(intent);
			break;

		case 1:
			feedbackId = feedback.getCommentId();
			praiseFeedback();
			break;
		}
	}

	/**
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback);
		AppConfig.getInstance().addActivity(this);
		// Initialize all the views
		initViews();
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
