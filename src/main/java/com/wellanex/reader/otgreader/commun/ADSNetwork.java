/*
 * Manages AdMob ads for one Context. The constructor creates a single interstitial, keeps it in a
 * field and starts loading it; its listener loads another after each close or failed load.
 * showFullInterstitial shows that interstitial only once it is ready. banner and smartBanner each
 * build a new AdView inside a new LinearLayout and start its load, and the caller places the
 * layout.
 */
package com.wellanex.reader.otgreader.commun;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.wellanex.reader.otgreader.activities.MainActivity;

public class ADSNetwork {

    private Context context;
    private InterstitialAd interstitialAd;

    public ADSNetwork(Context context) {
        this.context = context;
        // Any exception while setting up the interstitial is caught and ignored, so creating the
        // object does not fail.
        try {
            findAd();
        } catch (Exception e) {
        }
    }

    private void findAd() {

        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(MainActivity.ADMOB_INTERSTITIAL);

        interstitialAd.loadAd(new AdRequest.Builder().build());

        // Reload a new interstitial once the current one is closed or failed to load
        interstitialAd.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                interstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

    }

    public void showFullInterstitial() {
        // If the ad has not finished loading, the call does nothing and the request is not kept
        // for later.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        }

    }



    @SuppressLint("NewApi")
    public LinearLayout banner() {
        LinearLayout layout = new LinearLayout(context);
        AdView adView = new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        // Wrap-content, centered layout params; the lint annotation suppresses the API-level
        // warning this ActionBar class can raise.
        ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(
                ActionBar.LayoutParams.WRAP_CONTENT, ActionBar.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        adView.setLayoutParams(layoutParams);
        adView.setAdUnitId(MainActivity.ADMOB_BANNER);
        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(adRequest);
        layout.addView(adView);
        return layout;
    }

    /**
     * Unlike banner, this sets no layout params, and SMART_BANNER sizes the ad to the screen
     * width.
     */
    public LinearLayout smartBanner() {
        LinearLayout layout = new LinearLayout(context);
        AdView adView = new AdView(context);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.setAdUnitId(MainActivity.ADMOB_BANNER);
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.loadAd(adRequest);
        layout.addView(adView);
        return layout;
    }

}
