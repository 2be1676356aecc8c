// Stand-in for the Miidi offer-wall SDK (net.miidiwall.SDK): the get-points callback.
package net.miidiwall.SDK;

public interface IAdWallGetPointsNotifier {
	void onReceivePoints(String currencyName, int pointTotal);

	void onFailReceivePoints();
}
