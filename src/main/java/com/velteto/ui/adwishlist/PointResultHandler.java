/*
 * Handles the point service reply on the UI thread, parsing it with ApiResponse and choosing a
 * message by its code. Codes 1 and 2 mark the wish as sent, and code 2 also offers the research
 * screen and keeps the view open. Afterwards it resets AdListWish.isLoading so the list reloads on
 * the next resume, shows any non-blank message as a toast and finishes the view unless
 * finishOnDone was cleared.
 */
package com.velteto.ui.adwishlist;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.velteto.util.ApiResponse;
import com.velteto.util.ToastUtils;

class PointResultHandler implements Runnable {

	final PointRecordTask task;
	PointResultHandler(PointRecordTask t){
		task=t;
	}
	
	public void run() {
		ApiResponse response = new ApiResponse(task.result, "|");
		String msg;
		switch (response.getCode()) {
		case -1:
			//request failed - show error message
			msg = task.view.getResources().getString(R.string.point_request_error);
			break;
		case 1:
			//success - remove the ad wish
			msg = response.getMessage();
        	task.view.removeWish(task.view.wishId);
			break;
		case 2:
			//remove the ad wish and offer to open the research page
			msg = response.getMessage();
        	task.view.removeWish(task.view.wishId);
		    ConfirmDialog dialog = new ConfirmDialog(task.view);
        	dialog.setListener(task.view);
        	dialog.show();
        	dialog.setContent(task.view.getString(R.string.notice_title), response.getMessage(), 
        			task.view.getString(R.string.research_add), task.view.getString(R.string.research_cancel), 
        			true, true, 5, 6);
        	// Keeps the view open so the dialog above stays up for the user's choice.
        	task.view.finishOnDone = false;
			break;
		default:
			//show server message
			msg = response.getMessage();
			break;
		}
    	
    	AdListWish.isLoading=false;
		if(!msg.trim().equals(""))ToastUtils.showToast(task.view.context, msg);
		if (task.view.finishOnDone) {
			task.view.finish();
		}
	}

}
