/*
 * Installs the adapter that RankingLoader built into GameRanking's list, doing so on the UI
 * thread, where view changes belong.
 */
package com.velteto.wisdomgame;

class RankingAdapterSetter implements Runnable {
	final RankingLoader loader;

	RankingAdapterSetter(RankingLoader loader) {
		this.loader = loader;
	}

	@Override
	public void run() {
		this.loader.ranking.rankingList
				.setAdapter(this.loader.ranking.rankingAdapter);
	}
}
