/*
 * Maps a URL to a file path under a cache directory chosen once in the constructor. That directory
 * is "LazyList" on external storage when storage is mounted, otherwise the app's internal cache
 * directory, and it is created if missing.
 */
package com.velteto.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class FileCache 
{
	private File cacheDir;
    
    public FileCache(Context context)
    {
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
        {
            cacheDir = new File(android.os.Environment.getExternalStorageDirectory(), "LazyList");
        }
        else
        {
            cacheDir = context.getCacheDir();
        }
        
        if(!cacheDir.exists())
        {
            cacheDir.mkdirs();
        }      
    }
     
    public File getCacheFile(String url)
    {
        // The file name is the decimal url.hashCode(), which can be negative. The file itself is
        // not created here.
        String filename = String.valueOf(url.hashCode());
        File file = new File(cacheDir, filename);
             
        return file;        
    }
}
