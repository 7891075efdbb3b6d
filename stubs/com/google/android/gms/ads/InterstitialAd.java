// Stand-in for the interstitial of Google's ads SDK, which no registry here serves. There is no
// ad network: loadAd loads at once, and show() uses the ad up and, having no ad screen, closes it
// as a user would, through the listener's onAdClosed posted on the main thread.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Posts onAdClosed even when unloaded, where the SDK skips showing an unloaded ad.
     */
    public void show() {
        loaded = false;
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdClosed());
    }
}
