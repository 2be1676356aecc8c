// Stand-in for the Miidi offer-wall SDK (net.miidiwall.SDK): the spend-points callback.
package net.miidiwall.SDK;

public interface IAdWallSpendPointsNotifier {
	void onSpendPoints(String currencyName, int pointTotal);

	void onFailSpendPoints();
}
