/*
 * Stand-in for the AdMob SDK's AdListener: callbacks to override; the stand-in never calls them.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
