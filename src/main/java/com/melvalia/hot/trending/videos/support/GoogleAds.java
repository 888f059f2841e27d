/*
 * Loads AdMob banners into a given AdView, and shows an interstitial as soon as one loads. A
 * static flag, shared by every instance, records whether an interstitial is open, so any screen
 * can check it.
 */
package com.melvalia.hot.trending.videos.support;

import android.content.Context;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Banner and interstitial ads. Each instance counts its own taps and shows an interstitial on
 * every ADS_EVERY-th one.
 */
public class GoogleAds {

    public static final int ADS_EVERY = 5;

    /**
     * Set in onAdLoaded just before show, and cleared in onAdClosed.
     */
    private static boolean interstitialPlaying = false;

    public Context context;
    public int count = 0;

    public GoogleAds(Context context) {
        this.context = context;
    }

    /**
     * True while an interstitial is on screen.
     */
    public static boolean intersialPlaying() {
        return interstitialPlaying;
    }

    public void caclulateIntersialAds() {
        count++;
        // Calls 1 to 4 return here. The 5th, 10th and so on continue; for example, count 10 gives
        // 10 % 5 == 0.
        if (count % ADS_EVERY != 0) {
            return;
        }
        // A new ad object per request. It is shown from onAdLoaded, so a load that never finishes
        // shows nothing and leaves the flag false.
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                interstitialPlaying = true;
                interstitialAd.show();
            }

            @Override
            public void onAdClosed() {
                interstitialPlaying = false;
            }
        });
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public void bannerAds(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
