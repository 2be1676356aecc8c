/*
 * Forwards taps on the install button to UpdateView.install(), which opens the downloaded package.
 */
package com.EVTALIA.score;

import android.view.View;

final class InstallClickListener implements View.OnClickListener {
	final UpdateView owner;

    InstallClickListener(UpdateView updateView){
    	owner = updateView;
    }
    
	@Override
    public final void onClick(View v) {
        owner.install();
    }
}
