/*
 * Shows a long "Success!" toast, using the owning ImageLoadTask's context, when the view it
 * listens to is clicked.
 */
package com.EVTALIA.net;

import android.view.View;
import android.widget.Toast;

final class SuccessClickListener
    implements android.view.View.OnClickListener
{

    final ImageLoadTask owner;

    SuccessClickListener(ImageLoadTask imageloadtask)
    {
        owner = imageloadtask;
    }

    @Override
    public final void onClick(View view)
    {
        Toast.makeText(owner.context, "Success!", Toast.LENGTH_LONG).show();
    }
}
