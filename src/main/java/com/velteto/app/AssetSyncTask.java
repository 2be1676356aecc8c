/*
 * Downloads three files described by an AppConfig2, using a stored version to decide cache use.
 * run first compares the configured version with the one saved under nameA plus "_version", which
 * sets the inherited useCache flag. It then downloads pairs A, B and C in that order, and finally
 * writes the version file if it is still missing.
 */
package com.velteto.app;

import android.content.Context;
import android.os.Handler;

import com.velteto.util.DownloadThread;
import com.velteto.util.FileStorage;

import java.io.File;

public class AssetSyncTask extends DownloadThread {
	
	AppConfig2 config;
	boolean firstRun = false;
	Context context3;
	
	public AssetSyncTask(Context context, Handler handler, AppConfig2 config,
			boolean useCache) 
	{
		super(context, handler, useCache);
		this.context3 = context;
		
		// Passing useCache as false marks a first run, which stores the version without comparing
		// it.
		if (!useCache)
		{
			firstRun = true;
		}
		
		// Copies the config, so later changes to the caller's object do not affect this task.
		this.config = new AppConfig2(config.id, config.pathA, config.nameA, config.pathB, config.nameB, config.pathC, config.nameC, config.version);
		
	}
	
	// Uses the cache only when the stored version matches the configured one
	private void checkVersion()
	{
		String version_file_name = config.nameA + "_version";
		String version = FileStorage.readStringFromFile(context3, version_file_name);
		if (firstRun)
		{
			FileStorage.saveStringToFile(context3, version_file_name, config.version);
		}
		else
		{
			// Example: a stored "1.0" against a configured "1.1" sets useCache to false and
			// overwrites the stored value with "1.1"; equal strings set it to true.
			if (version.equals(config.version))
			{
				useCache = true;
			}
			else
			{
				useCache = false;
				FileStorage.saveStringToFile(context3, version_file_name, config.version);
				
			}
		}
	}
	
	private void ensureVersionFile()
	{
		String prefix = context3.getFilesDir().getAbsolutePath() + "/";
		String file_name = config.nameA + "_version";
		File versionFile = new File(prefix + file_name);
		if (!versionFile.exists())
		{
			FileStorage.saveStringToFile(context3, file_name, config.version);
		}
	}

	public void run() 
	{
		// Runs before the downloads, so the useCache value it sets is in place when they start.
		checkVersion();
		
		download(config.pathA, config.nameA);
		download(config.pathB, config.nameB);
		download(config.pathC, config.nameC);
		
		// Checks the app's files directory for the version file and writes the configured version
		// only if the file is absent.
		ensureVersionFile();
		
	}

}
