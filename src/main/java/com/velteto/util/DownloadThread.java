/*
 * Downloads one URL into a file in the app's private files directory and reports the outcome to an
 * optional Handler as a Message with what 80, arg1 holding the result and obj the file name.
 * download sets url and fileName and runs the transfer on the calling thread. run performs the
 * same transfer with whatever url and fileName were set before the thread started. With useCache
 * set, an existing file is kept and no request is made.
 */
package com.velteto.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

//download any file
public class DownloadThread extends Thread
{
    /**
     * Used for both the connect and the read timeout. Because it is static, changing it affects
     * every later download.
     */
    public static int TIMEOUT_MS = 10000;
    
    protected String url;
    protected String fileName;
    
    protected Context context;
    protected Handler handler;
    
    protected boolean useCache;
    
    public DownloadThread(Context context, Handler handler, boolean useCache)
    {
        this.context = context;
        this.handler = handler;
        this.useCache = useCache;
    }

    protected void downloadFile()
    {
        try
        {
            if (!useCache || !(new File(this.context.getFilesDir().getAbsoluteFile() + "/" + this.fileName).exists()))
            {
                URL mURL = new URL(url);
                HttpURLConnection urlConnection = (HttpURLConnection) mURL.openConnection();            
                urlConnection.setConnectTimeout(TIMEOUT_MS);
                urlConnection.setReadTimeout(TIMEOUT_MS);
                
                byte data[] = new byte[8192];
                InputStream in = null;
                FileOutputStream fileOut = null;
                boolean complete = false;
                try
                {
                    in = urlConnection.getInputStream();
                    fileOut = this.context.openFileOutput(this.fileName, Context.MODE_PRIVATE);
                    
                    int len = 0;
                    
                    // Copies in 8 KB chunks until read reports no more bytes.
                    while ((len = in.read(data)) > 0)
                    {
                        fileOut.write(data, 0, len);
                    }
                    
                    fileOut.close();
                    complete = true;
                }
                finally
                {
                    if (in != null)
                    {
                        try { in.close(); } catch (Exception ignored) { }
                    }
                    if (fileOut != null)
                    {
                        try { fileOut.close(); } catch (Exception ignored) { }
                        // An interrupted transfer removes the partial file, so the cache check
                        // above never treats it as a complete download.
                        if (!complete)
                        {
                            this.context.deleteFile(this.fileName);
                        }
                    }
                    urlConnection.disconnect();
                }
                
                if(this.handler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 80;
                    // arg1 2 means the file was freshly downloaded.
                    msg.arg1 = 2;
                    msg.obj = this.fileName;
                    this.handler.sendMessage(msg);
                }
            }
            else
            {
                if (this.handler != null)
                {
                    Message msg = Message.obtain();
                    msg.what = 80;
                    // arg1 3 means the cached file was reused without a request.
                    msg.arg1 = 3;
                    msg.obj = this.fileName;
                    this.handler.sendMessage(msg);
                }
            }
            
        } 
        catch (Exception e)
        {
            if(this.handler != null)
            {
                Message msg = Message.obtain();
                msg.what = 80;
                // arg1 0 means any failure, including a malformed URL or a null url when run
                // starts before download set one.
                msg.arg1 = 0;
                msg.obj = this.fileName;
                this.handler.sendMessage(msg);
            }
        }
    }
    
    public void download(String url, String fileName)
    {
        this.url = url;
        this.fileName = fileName;
        
        downloadFile();
    }
    
    @Override
    public void run()
    {
        downloadFile();
        
    }
    
}
