package com.EVTALIA.score;

import android.content.Context;
import android.os.Environment;

/**
 * StoragePaths describes the path of the underlying file system,
 * as well as its type - internal or external 
 *
 */
public class StoragePaths {

	private Context context; 
	private boolean mounted=false;
	
	private String externalPath;
	
	private String filesPath;

	/**
	 * Reads the mount state and both paths once at construction. Later mounting or unmounting is
	 * not reflected.
	 */
	public StoragePaths(Context context)
	{
		this.context=context;
		
		// True only for the read-write MEDIA_MOUNTED state. A read-only mount counts as not
		// mounted.
		mounted=Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		externalPath=Environment.getExternalStorageDirectory().getPath();
		filesPath=this.context.getFilesDir().getPath(); /*This data/data/xxxx/files is different
	                                                      from the data/data/xxxx/cache*/

	}

	
}
