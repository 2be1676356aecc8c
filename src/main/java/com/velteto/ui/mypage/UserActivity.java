/*
 * Subclasses MyWallActivity unchanged; all behaviour comes from that parent class.
 */
package com.velteto.ui.mypage;

import net.miidiwall.SDK.MyWallActivity;

public class UserActivity extends MyWallActivity{
}
