// Stand-in for the JuZi offer-wall SDK internals behind com.dradalio.main.AppConnect (its ad
// server, notification ads, virtual goods and Alipay billing cannot be had). Only called members.
package com.dradalio.main;

class PlayTimer {
	static int playTime;

	static void stop() {
	}

	static void resume() {
	}

	static void destroy() {
	}

	static void setPlayTime(int time) {
		playTime = time;
	}
}
