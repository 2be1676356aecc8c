/*
 * Starts a download when the update row's button column is tapped. It checks that external storage
 * is mounted, swaps the download icon for the percent and progress views, and builds the save path
 * from the download info and the two edit fields. It then hands the work to a DownloadTask thread.
 * Without mounted storage it only shows a toast.
 */
package com.EVTALIA.score;

import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import java.io.File;

final class DownloadClickListener implements View.OnClickListener {
	final UpdateView owner;

	DownloadClickListener(UpdateView updateView){
		owner = updateView;
	}
	
	@Override
    public final void onClick(View v) { 
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))   {  
        	owner.buttonLayout.setClickable(false);
            owner.downloadIconView.setClickable(false);
            owner.downloadIconView.setVisibility(View.GONE);
            owner.percentView.setVisibility(View.VISIBLE);
            owner.progressBar.setVisibility(View.VISIBLE);
            
            // Files go in the root of external storage; mkdirs only acts if that directory is
            // missing.
            String savePath = Environment.getExternalStorageDirectory() + "/";
            File file = new File(savePath);
        	if (!file.exists()) {
            	file.mkdirs();
        	}
        	// Empty text means one thread; non-numeric text makes Integer.valueOf throw
        	// NumberFormatException, which nothing here catches.
        	int threadCount = Integer.valueOf("".equals(owner.pathEdit.getText().toString())?"1":owner.pathEdit.getText().toString());
        	owner.remotePath = owner.info.getPath();
        	int seperatorPosition = owner.remotePath.lastIndexOf("/");
    		// The default name keeps the slash: for a path ending in "/dir/app.apk" it is
    		// "/app.apk", which install() appends directly to the storage directory.
    		owner.fileName = "".equals(owner.fileNameEdit.getText().toString())?owner.remotePath.substring(seperatorPosition):owner.fileNameEdit.getText().toString();
        	owner.downloadIconView.setClickable(false);
        	owner.buttonLayout.setClickable(false);
        	owner.progressBar.setProgress(0);
        	
    		// The task receives owner along with the remote path, thread count and the full local
    		// path savePath plus fileName.
    		DownloadTask task = new DownloadTask(owner,owner.remotePath,threadCount,savePath+owner.fileName);
    		task.start();
        }else {  
        	Toast.makeText(owner.context, "没有检测到内存卡", Toast.LENGTH_LONG).show();  
        }
    }
}
