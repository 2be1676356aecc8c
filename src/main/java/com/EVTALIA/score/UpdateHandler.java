package com.EVTALIA.score;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

/**
 * 下载进度显示；下载完成后显示“安装”，每个应用只为用户加一次积分
 */
final class UpdateHandler extends Handler {
	static final int PROGRESS = 1;
	static final int DONE = 2;
	static final int FAILED = 3;
	final UpdateView owner;

	UpdateHandler(UpdateView owner) {
		super(Looper.getMainLooper());
		this.owner = owner;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case PROGRESS:
			int percent = owner.taskCount <= 0 ? 0 : (int) (owner.progressOffset * 100L / owner.taskCount);
			owner.progressBar.setProgress(percent);
			owner.percentView.setText(percent + "%");
			break;
		case DONE:
			owner.progressBar.setVisibility(View.GONE);
			owner.percentView.setVisibility(View.GONE);
			owner.installButton.setVisibility(View.VISIBLE);
			// app.set 记录已加过积分的应用
			String key = owner.info.getPath() + "\n";
			if (!owner.store.readSettings().contains(key)) {
				owner.scoreStore.add(owner.info.getScore());
				owner.store.writeSettings(key);
			}
			break;
		case FAILED:
			owner.progressBar.setVisibility(View.GONE);
			owner.percentView.setVisibility(View.GONE);
			owner.downloadIconView.setVisibility(View.VISIBLE);
			owner.downloadIconView.setClickable(true);
			owner.buttonLayout.setClickable(true);
			break;
		}
	}
}
