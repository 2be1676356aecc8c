/*
 * Listens for adapter data changes on a navigation strip. On each change it resets the strip's
 * selection to the first item and rebuilds the item views before passing the event on.
 */
package com.velteto.life.widget;

import android.database.DataSetObserver;

class AdapterObserver extends DataSetObserver {

    final NavigationHorizontalScrollView scrollView;

    AdapterObserver(NavigationHorizontalScrollView navigationHorizontalScrollView) {
        super();
        scrollView = navigationHorizontalScrollView;
    }

    @Override
    public void onChanged() {
        scrollView.selectedIndex = 0;
        scrollView.rebuildItems();
        super.onChanged();
    }
}
