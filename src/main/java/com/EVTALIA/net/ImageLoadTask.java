/*
 * Downloads a single image off the UI thread and shows it in the ImageView given to the
 * constructor. The caller passes the image URL as the first argument to execute. downloadBitmap
 * runs in the background and yields null on any failure. onPostExecute then puts that result, null
 * or not, into the view.
 */
package com.EVTALIA.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask
{

    private ImageView imageView;
    private android.view.View.OnClickListener clickListener;
    /**
     * Package-private so that SuccessClickListener can use it for its toast.
     */
    Context context;

    public ImageLoadTask(Context context1, ImageView imageView1)
    {
        clickListener = new SuccessClickListener(this);
        context = context1;
        imageView = imageView1;
    }

    /**
     * Only as[0] is read. Any exception during connect or decode is swallowed, so the result is
     * null. The stream and the connection are still closed in the finally block.
     */
    private static Bitmap downloadBitmap(String as[])
    {
        Bitmap bitmap = null;
        HttpURLConnection httpurlconnection = null;
        InputStream inputstream = null;
        try
        {
            httpurlconnection = (HttpURLConnection)(new URL(as[0])).openConnection();
            httpurlconnection.setDoInput(true);
            httpurlconnection.connect();
            inputstream = httpurlconnection.getInputStream();
            bitmap = BitmapFactory.decodeStream(inputstream);
        }
        catch (Exception exception)
        {
        }
        finally
        {
            if (inputstream != null)
            {
                try
                {
                    inputstream.close();
                }
                catch (Exception exception)
                {
                }
            }
            if (httpurlconnection != null)
            {
                httpurlconnection.disconnect();
            }
        }
        return bitmap;
    }

    @Override
    protected final Object doInBackground(Object aobj1[])
    {
        // The execute arguments must be Strings; the first one is the URL.
        return downloadBitmap((String[])aobj1);
    }

    @Override
    protected final void onPostExecute(Object obj)
    {
        Bitmap bitmap = (Bitmap)obj;
        // A null bitmap from a failed download clears whatever image the view showed before.
        imageView.setImageBitmap(bitmap);
        super.onPostExecute(bitmap);
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }
}
