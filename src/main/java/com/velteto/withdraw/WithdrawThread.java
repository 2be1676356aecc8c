/*
 * Builds and posts a signed withdrawal form, then sends what=6 to the owner's handler. arg1 is 1
 * when the reply code is 1, 2 for any other code, and 3 after an exception. The member id is
 * Base64-encoded, the signature is an MD5 of the sorted core values, and the destination fields
 * depend on the request type.
 */
package com.velteto.withdraw;

import android.os.Message;
import android.util.Base64;

import com.velteto.util.ApiResponse;
import com.velteto.util.HttpUtil;
import com.velteto.util.Md5Helper;
import com.velteto.util.StringHelper;

import java.util.ArrayList;
import java.util.Collections;

class WithdrawThread extends Thread {
	final WithdrawRequest owner;

	WithdrawThread(WithdrawRequest owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		Message msg = Message.obtain();
		msg.what = 6; // Message type

		String desc = "";
		String md5Hash = "";
		try {
			// Base64.DEFAULT ends its output with a newline, so trim removes it before the id goes
			// into both the form and the signature.
			String encodedId = Base64.encodeToString(owner.memberId.trim().getBytes(), Base64.DEFAULT).trim();
			desc = "memid=" + encodedId;
			desc += "&type=" + owner.type;
			desc += "&withdraw=" + owner.withdrawAmount.trim();

			// sign over the sorted parameter values
			ArrayList<String> arrayList = new ArrayList<String>();
			arrayList.add(encodedId);
			arrayList.add("" + owner.type);
			arrayList.add(owner.withdrawAmount.trim());
			// Sorting by String order makes the signature independent of parameter order. For id
			// "QQ==", type 1 and amount "50", the sort gives "1", "50", "QQ==", so "150QQ==" is
			// hashed.
			Collections.sort(arrayList);

			String hashContent = "";
			for (int i = 0; i < arrayList.size(); i++) {
				hashContent += arrayList.get(i).trim();
			}

			md5Hash = Md5Helper.md5(hashContent.trim());
			md5Hash = md5Hash.trim();

			// Only the id, type and amount are signed, and the destination fields are appended
			// after the hash is made. Types 1 and 2 trim the account values, while the bank branch
			// encodes them as given.
			if (1 == owner.type) {
				// Alipay account
				desc += "&alipayaccount="
						+ StringHelper.encodeUtf8(owner.account.trim());
				desc += "&alipayname="
						+ StringHelper.encodeUtf8(owner.accountName.trim());
				desc += "&sign=" + md5Hash;
			} else if (2 == owner.type) {
				// mobile phone number
				desc += "&phonenumber="
						+ StringHelper.encodeUtf8(owner.account.trim());
				desc += "&sign=" + md5Hash;
			} else {
				// bank account
				desc += "&bankname="
						+ StringHelper.encodeUtf8(owner.bankName);
				desc += "&accountnumber="
						+ StringHelper.encodeUtf8(owner.account);
				desc += "&accountowner="
						+ StringHelper.encodeUtf8(owner.accountName);
				desc += "&sign=" + md5Hash;
			}

			String url = "http://service.example/mobile/app/insert_withdraw2.php";
			String reply = HttpUtil.post(url, desc.trim());
			ApiResponse rsp = new ApiResponse(reply, "|");

			// Any code other than exactly 1, including higher positive values, is reported as a
			// failure.
			if (rsp.getCode() == 1) {
				msg.arg1 = 1;
			} else {
				msg.arg1 = 2;
			}
			msg.obj = rsp.getMessage();

			this.owner.handler.sendMessage(msg);
		} catch (Exception ex) {
			msg.arg1 = 3; // Error
			msg.obj = "A network error occurred.";
			this.owner.handler.sendMessage(msg);
		}
	}
}
