/*
 * Runs once a second on the Timer's background thread and sends a progress update to the owner's
 * uiHandler; once progress reads 100, it also stops the timer and sends the finished message.
 */
package com.velteto.ui.mypage.gamecenter;

import android.os.Message;

import java.util.TimerTask;

class ProgressTimerTask extends TimerTask {
	final ApkDownloadThread owner;
	
	ProgressTimerTask(ApkDownloadThread owner) {this.owner = owner;}
	
	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 0;

		if (this.owner.dotsToggle) {
			this.owner.dotsToggle = false;
			msg.obj = this.owner.progress + "..";
		} else {
			this.owner.dotsToggle = true;
			msg.obj = this.owner.progress + "...";
		}

		this.owner.uiHandler.sendMessage(msg);

		if (this.owner.progress == 100) {
			// 进度为100时,停止计时器,显示下载完成提示,隐藏notification
			this.owner.timer.cancel();
			this.owner.uiHandler.sendEmptyMessage(1);
		}
	}
}
