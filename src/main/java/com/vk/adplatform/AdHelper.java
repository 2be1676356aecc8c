/*
 * Static helpers for the ad list: choosing the next app to promote and fetching images into local
 * storage. findNextAppIndex walks a JSON array of apps circularly from a start index. It skips any
 * app whose package is installed (checked with isPackageInstalled) or whose per-app timestamp in
 * the "vsactive" preferences is non-zero. downloadAndCacheBitmap downloads an image over HTTP,
 * saves it as PNG in a "/vs/" folder on external storage or in the app's files directory, and
 * returns a Bitmap decoded from that file when it exists. Both catch and ignore exceptions:
 * findNextAppIndex moves on to the next app, and downloadAndCacheBitmap returns whatever bitmap it
 * had decoded so far, possibly null.
 */
package com.vk.adplatform;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdHelper {

    /**
     * Scans circularly from startIndex and returns the index of the first app whose stored
     * "acttime" value is 0 and whose app_packagename is not installed. Each element is tried once,
     * so n apps take at most n steps, and an empty array or no match returns -1. Example: length 5
     * and startIndex 3 visit 3, 4, 0, 1, 2.
     */
    public static int findNextAppIndex(Context context, JSONArray appsArray, int startIndex) {

        for (int step = 0; step < appsArray.length(); step++) {
            // The wrap subtracts the length once, so start indexes up to the array length are
            // handled. With length 5 and startIndex 3, step 2 gives 5, which becomes 0.
            int index = startIndex + step;
            if (index >= appsArray.length()) {
                index -= appsArray.length();
            }
            try {
                // A malformed element or a missing key throws here and is swallowed by the catch,
                // so that app is skipped and the scan continues.
                JSONObject app = (JSONObject) appsArray.get(index);
                String packageName = app.getString("app_packagename");
                String appId = app.getString("app_id");

                // Timestamps live in the "vsactive" preference file under app_id followed by
                // "acttime"; an app id of 12 reads the key "12acttime".
                PreferenceStore prefs = new PreferenceStore(
                        context, "vsactive");
                long timestamp = prefs.getLong(new StringBuilder(String
                        .valueOf(appId)).append("acttime").toString());

                boolean installed = isPackageInstalled(context, packageName);

                // Both conditions must hold: an app with a non-zero stored time, or one already on
                // the device, is skipped.
                if (timestamp == 0 && !installed) {
                    return index;
                }
            } catch (Exception ignored) {
            }
        }
        return -1;
    }

    /**
     * NameNotFoundException leaves info null, so an unknown package reports false.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        boolean installed = false;
        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        if (info != null) {
            installed = true;
        }
        return installed;
    }

    /**
     * Downloads the image at urlStr and saves it as PNG under /vs/, named after the last URL path
     * segment. It returns a Bitmap decoded from the saved file when that file exists, otherwise
     * from the network stream. Any exception is ignored, and the bitmap decoded before it, often
     * null, is returned.
     */
    public static Bitmap downloadAndCacheBitmap(Context context, String urlStr) {
        Bitmap bitmap = null;
        HttpURLConnection conn = null;
        InputStream stream = null;
        try {
            URL url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // A 6000 ms connect timeout; no read timeout is set here.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.connect();

            stream = conn.getInputStream();
            String urlString = new URL(urlStr).toString();
            // The file name is the last '/'-separated segment, so a URL ending in /img/icon.png is
            // cached as /vs/icon.png.
            String[] parts = urlString.split("/");
            String fileName = "/vs/" + parts[parts.length - 1];
            // The server's Content-Length, or -1 when it is unknown; it is used only to decide
            // whether an existing file must be replaced.
            long fileSize = conn.getContentLength();

            String savePath;
            // External storage is preferred when its state is "mounted"; otherwise the app's
            // private files directory is used.
            if (Environment.getExternalStorageState().equals("mounted")) {
                savePath = new StringBuilder(String
                        .valueOf(Environment.getExternalStorageDirectory()
                                .getAbsolutePath())).append(fileName)
                        .toString();
            } else {
                String dir = context.getFilesDir().getPath();
                savePath = new StringBuilder(String.valueOf(dir)).append(fileName).toString();
            }

            File file = new File(savePath);
            boolean needDownload = false;
            // An existing file is replaced only when its size differs from the server's length.
            // available() on the fresh FileInputStream stands for the file size here.
            if (file.exists()) {
                FileInputStream fis = new FileInputStream(file);
                long localSize = fis.available();
                fis.close();
                if (localSize != fileSize) {
                    needDownload = true;
                }
            } else {
                // When no cached file exists, the /vs/ folder is created in the same storage root
                // chosen above so the file can be created, and a download is forced.
                File folder;
                if (Environment.getExternalStorageState().equals("mounted")) {
                    folder = new File(new StringBuilder(String
                            .valueOf(Environment.getExternalStorageDirectory()
                                    .getAbsolutePath())).append("/vs/")
                            .toString());
                } else {
                    folder = new File(context.getFilesDir().getPath(), "/vs/");
                }
                folder.mkdirs();
                needDownload = true;
            }

            if (needDownload) {
                // The network stream is decoded only when a download is needed; otherwise it is
                // left unread.
                bitmap = BitmapFactory.decodeStream(stream);
            }
            // Only a decoded bitmap is written, re-encoded as lossless PNG.
            if (needDownload && bitmap != null) {
                file.createNewFile();

                FileOutputStream fos = new FileOutputStream(file);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                byte[] bytes = baos.toByteArray();
                ByteArrayInputStream bais = new ByteArrayInputStream(bytes);

                int readSize;
                // The buffer is sized to the whole PNG, so the loop normally writes it in one pass
                // and then ends on -1.
                byte[] buffer = new byte[bais.available()];
                while (true) {
                    readSize = bais.read(buffer);
                    if (readSize == -1) {
                        break;
                    }
                    fos.write(buffer, 0, readSize);
                }
                bais.close();
                fos.close();
            }

            // When the file exists the result is decoded from it, so callers get the cached image
            // even when no download was needed.
            if (file.exists()) {
                FileInputStream in = new FileInputStream(file);
                try {
                    bitmap = BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } else {
                bitmap = BitmapFactory.decodeStream(stream);
            }

            conn.disconnect();
            stream.close();
        } catch (Exception ignored) {
        } finally {
            // The finally block closes the stream and disconnects even after an exception; a
            // second close after the normal path is caught and ignored.
            if (stream != null) {
                try {
                    stream.close();
                } catch (Exception e) {
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
        return bitmap;
    }
}
