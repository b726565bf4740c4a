/*
 * Stand-in for the AdMob SDK's AdSize: the two banner sizes that ADSNetwork asks for.
 */
package com.google.android.gms.ads;

public final class AdSize {

    public static final AdSize BANNER = new AdSize();
    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
