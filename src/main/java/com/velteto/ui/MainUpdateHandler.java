/*
 * Handles Main's update-check reply: a message with what 0 carries a '|'-separated string with the
 * download URL, text around the version, the server version name, a reminder interval and a
 * validate flag. The URL is stored on Main, and when the server version is newer and the interval
 * has passed, a ConfirmDialog is shown with Main as its listener. Other what values are ignored.
 */
package com.velteto.ui;

import android.os.Handler;
import android.os.Message;

import com.velteto.R;
import com.velteto.dialog.ConfirmDialog;
import com.vk.adplatform.PreferenceStore;

class MainUpdateHandler extends Handler {

	MainUpdateHandler(Main main) {
		this.main = main;
	}

	@Override
	public void handleMessage(Message message) {
		super.handleMessage(message);

		switch (message.what) {
		case 0:
		{

			String strResult = (String) message.obj;
			// The -1 limit keeps trailing empty fields, so "url|a||1.2|b||" still gives seven
			// entries; fewer than seven fields throw on the index reads below.
			String str[] = strResult.split("[|]", -1);
			main.updateUrl = str[0];
			String verName = str[3];
			String str7 = str[1];
			String str8 = str[4];
			// One day in milliseconds when field 5 is empty; a non-numeric field 5 or 6 throws
			// NumberFormatException.
			long spaceTime = 86400000L;
			if (str[5] != null && !"".equals(str[5])) {
				spaceTime = Long.parseLong(str[5]);
			}
			int validate = 0;
			if (str[6] != null && !"".equals(str[6]))
				validate = Integer.parseInt(str[6]);
			boolean b = false;
			String appVerName = Main.getVersionName(main);
			int limit = 0;
			String verstrs[] = verName.split("[.]");
			String appVerstrs[] = appVerName.split("[.]");
			if (verstrs != null && appVerstrs != null) {
				if (verstrs.length > appVerstrs.length)
					limit = appVerstrs.length;
				else
					limit = verstrs.length;
				if (limit != 0) {
					int i = 0;
					// Compares numeric parts left to right over the shorter length, stopping at an
					// empty part: "1.10" against "1.9" gives 10 > 9 and sets b, while "1.2"
					// against "1.2.1" ends equal and leaves b false.
					do {
						if (i >= limit || "".equals(verstrs[i])
								|| "".equals(appVerstrs[i])) {
							break;
						}
						int ver = Integer.parseInt(verstrs[i]);
						int appVer = Integer.parseInt(appVerstrs[i]);
						if (ver > appVer) {
							b = true;
							break;
						}
						if (ver < appVer) {
							break;
						}
						i++;
					} while (true);
				}
			}

			if (b) {
				PreferenceStore vsverSP = new PreferenceStore(main, "vsvertime");
				long checkTimes = vsverSP.getLong("vsverchecktime");
				long currMis = System.currentTimeMillis();
				// The current time is stored before showing, so the next prompt waits another full
				// spaceTime, e.g. 86400000 ms with the default.
				if (currMis - checkTimes >= spaceTime) {
					vsverSP.putLong("vsverchecktime", Long.valueOf(currMis));

					ConfirmDialog cDialog = new ConfirmDialog(main);
					cDialog.setListener(main);
					cDialog.show();
					cDialog.setContent(main.getString(R.string.update_title),
							(new StringBuilder(String.valueOf(str7)))
									.append(verName)
									.append(main
											.getString(R.string.update_title_after))
									.append(str8).toString(), main
									.getString(R.string.update_ensure), main
									.getString(R.string.btnCancel), true, true,
							2, 0);
					// With validate 0 the content is set again with the sixth argument false; any
					// other value keeps the first call's true.
					if (validate == 0) {
						cDialog.setContent(
								main.getString(R.string.update_title),
								(new StringBuilder(String.valueOf(str7)))
										.append(verName)
										.append(main
												.getString(R.string.update_title_after))
										.append(str8).toString(),
								main.getString(R.string.update_ensure),
								main.getString(R.string.btnCancel), true,
								false, 2, 0);
					}
				}
			}

			break;
		}
		}
	}

	final Main main;
}
