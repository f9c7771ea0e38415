/*
 * Stand-in for the ads SDK's MobileAds (not served): initialising it does nothing.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context) {
    }
}
