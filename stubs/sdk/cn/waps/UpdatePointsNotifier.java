// Stand-in for the Waps (cn.waps) offer-wall SDK: its points callback. Only the members the app calls.
package cn.waps;

public interface UpdatePointsNotifier {
	void getUpdatePoints(String currencyName, int pointTotal);

	void getUpdatePointsFailed(String error);
}
