package com.app.cache;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.util.Base64;
import android.util.DisplayMetrics;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;

/**
 * 工具类：加密、加密存储、设备信息、图片资源、缓存路径
 *
 */
public final class AppUtils {

	private static final String PREF_KEY = "abcdefgz";
	private static AppUtils instance;

	private AppUtils() {
	}

	public static synchronized AppUtils getInstance() {
		if (instance == null) {
			instance = new AppUtils();
		}
		return instance;
	}

	/**
	 * 网络类型：0 无网络，1 WIFI，2 移动网络，12 需经代理的 WAP 网络
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
		if (info == null) {
			return 0;
		}
		if (info.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		}
		return android.net.Proxy.getDefaultHost() != null ? 12 : 2;
	}

	/**
	 * 用密钥异或加密；asName 为 true 时输出十六进制（可作文件名、键名），否则输出 Base64
	 */
	public static String encryptString(String text, String key, boolean asName) {
		byte[] data = xor(text.getBytes(), key);
		if (!asName) {
			return Base64.encodeToString(data, Base64.NO_WRAP);
		}
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < data.length; i++) {
			sb.append(String.format("%02x", data[i] & 0xff));
		}
		return sb.toString();
	}

	/**
	 * 解密 encryptString(text, key, false) 的结果
	 */
	public static String decryptString(String text, String key) {
		return new String(xor(Base64.decode(text.trim(), Base64.NO_WRAP), key));
	}

	private static String decryptName(String hex) {
		byte[] data = new byte[hex.length() / 2];
		for (int i = 0; i < data.length; i++) {
			data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
		}
		return new String(xor(data, PREF_KEY));
	}

	private static byte[] xor(byte[] data, String key) {
		byte[] k = key.getBytes();
		byte[] out = new byte[data.length];
		for (int i = 0; i < data.length; i++) {
			out[i] = (byte) (data[i] ^ k[i % k.length]);
		}
		return out;
	}

	public static boolean isBlank(String s) {
		return s == null || s.trim().length() == 0;
	}

	/**
	 * 按文件名从 assets（或类路径）加载图片
	 */
	public static Drawable loadDrawable(Context context, String fileName) {
		Bitmap bitmap = loadBitmap(context, fileName);
		return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
	}

	/**
	 * 加载 .9.png 图片，带九宫格信息时作为 NinePatchDrawable
	 */
	public static Drawable loadNinePatch(Context context, String fileName) {
		Bitmap bitmap = loadBitmap(context, fileName);
		if (bitmap == null) {
			return null;
		}
		byte[] chunk = bitmap.getNinePatchChunk();
		if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
			return new NinePatchDrawable(context.getResources(), bitmap, chunk, new android.graphics.Rect(), null);
		}
		return new BitmapDrawable(context.getResources(), bitmap);
	}

	private static Bitmap loadBitmap(Context context, String fileName) {
		InputStream is = null;
		try {
			try {
				is = context.getAssets().open(fileName);
			} catch (Exception e) {
				is = AppUtils.class.getResourceAsStream("/" + fileName);
			}
			return is == null ? null : BitmapFactory.decodeStream(is);
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 通过反射取资源 id（R$layout、R$id 中的静态字段）
	 */
	public static int getResourceId(Class<?> rClass, String name) {
		try {
			return rClass.getField(name).getInt(null);
		} catch (Exception e) {
			return 0;
		}
	}

	public static boolean isSdCardMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	private static SharedPreferences prefs(Context context, String file) {
		return context.getSharedPreferences(encryptString(file, PREF_KEY, true), Context.MODE_PRIVATE);
	}

	/**
	 * 读取加密存储的值（解密后），不存在时返回 null
	 */
	public static String getPrefOrJsonObject(Context context, String file, String key) {
		String value = prefs(context, file).getString(encryptString(key, PREF_KEY, true), null);
		return value == null ? null : decryptName(value);
	}

	public static boolean hasPref(Context context, String file, String key) {
		return prefs(context, file).contains(encryptString(key, PREF_KEY, true));
	}

	public static String getStringPrefDecrypted(Context context, String file, String key, String defValue) {
		String value = getPrefOrJsonObject(context, file, key);
		return value == null ? defValue : value;
	}

	public static String readPrefOrZero(Context context, String file, String key) {
		return getStringPrefDecrypted(context, file, key, "0");
	}

	public static int getIntPref(Context context, String file, String key) {
		try {
			return Integer.parseInt(readPrefOrZero(context, file, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 读取小数（积分倍数），未设置时为 1
	 */
	public static double getDoublePref(Context context, String file, String key) {
		try {
			return Double.parseDouble(getStringPrefDecrypted(context, file, key, "1"));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	public static void putEncryptedPref(Context context, String file, String key, String value) {
		prefs(context, file).edit().putString(encryptString(key, PREF_KEY, true),
				encryptString(value, PREF_KEY, true)).commit();
	}

	/**
	 * 积分墙请求的设备与应用信息
	 */
	public static JSONObject buildRequestJson(Context context, String appKey) throws JSONException {
		JSONObject json = new JSONObject();
		json.put("devid", getDeviceId2(context));
		json.put("devicename", getManufacturer());
		json.put("appkey", appKey);
		json.put("version", "2.0");
		json.put("osversion", Build.VERSION.RELEASE);
		json.put("width", getScreenWidth(context));
		json.put("height", getScreenHeight(context));
		json.put("nettype", getNetworkType(context));
		return json;
	}

	public static int getScreenWidth(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.widthPixels;
	}

	public static int getScreenHeight(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return dm.heightPixels;
	}

	public static String getDeviceId2(Context context) {
		String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}

	public static String getManufacturer() {
		return Build.MANUFACTURER + " " + Build.MODEL;
	}

	/**
	 * 缓存目录（SD 卡可用时在外部缓存目录下），不存在则创建
	 */
	public String getCachePath(Context context, String dir) {
		File base = isSdCardMounted() && context.getExternalCacheDir() != null ? context.getExternalCacheDir()
				: context.getCacheDir();
		File path = new File(base, dir);
		path.mkdirs();
		return path.getAbsolutePath();
	}

	/**
	 * 按 URL 得到缓存文件路径
	 */
	public String getCacheFilePath(Context context, String dir, String url) {
		String name = url == null ? "" : url.substring(url.lastIndexOf('/') + 1);
		return getCachePath(context, dir) + File.separator + Math.abs(url == null ? 0 : url.hashCode()) + "_" + name;
	}
}
