/*
 * Constant integer identifiers, one per raw resource name, for looking up those raw resources from
 * the rest of the program.
 */
package com.velteto.vrking;

public final class R$raw {
    public static final int failed = 2131034112;
    public static final int home = 2131034113;
    public static final int right = 2131034114;
    public static final int shake_match = 2131034115;
    public static final int shake_sound_male = 2131034116;
    public static final int success = 2131034117;
    public static final int wrong = 2131034118;
}
