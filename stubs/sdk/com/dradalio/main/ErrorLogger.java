// Stand-in for the JuZi offer-wall SDK internals behind com.dradalio.main.AppConnect (its ad
// server, notification ads, virtual goods and Alipay billing cannot be had). Only called members.
package com.dradalio.main;

class ErrorLogger {
	static void init() {
	}

	static void log(Exception e) {
		e.printStackTrace();
	}
}
