// Stand-in for the Miidi offer-wall SDK (net.miidiwall.SDK): the base class of its wall screen.
package net.miidiwall.SDK;

import android.app.Activity;

public class MyWallActivity extends Activity {
}
