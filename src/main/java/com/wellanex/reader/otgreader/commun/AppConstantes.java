/*
 * Static constants shared across the app for splash timing and ad frequency.
 */
package com.wellanex.reader.otgreader.commun;

public class AppConstantes {

    public static final int SPLASH_WAIT_TIME        = 3000;

    public static final int numberOfTimeToShowAds = 10;
    public static final int timeToShowAds = 40000;

}
