/*
 * Holds a withdrawal's member id, destination details, amount and type. submit starts a
 * WithdrawThread that reads these fields. The type picks which destination fields are sent: 1 uses
 * the account and account name, 2 uses only the account, and any other value uses the bank name,
 * account and account name.
 */
package com.velteto.withdraw;

import android.os.Handler;

public class WithdrawRequest {
	public WithdrawRequest(Handler handler, String memberId, String bankName,
			String account, String accontName, String withdrawAmount, int type) {
		this.handler = handler;
		this.memberId = memberId;
		this.bankName = bankName;
		this.account = account;
		this.accountName = accontName;
		this.withdrawAmount = withdrawAmount;
		this.type = type;
	}

	Handler handler;
	String memberId;
	String bankName;
	String account;
	String accountName;
	String withdrawAmount;
	int type;

	public void submit() {

		WithdrawThread senderThread = new WithdrawThread(this);
		senderThread.start();
	}
}
