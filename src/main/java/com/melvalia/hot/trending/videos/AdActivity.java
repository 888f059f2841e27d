/*
 * Lets the user request and then present a full-screen interstitial ad from two buttons, reporting
 * progress in a status text view. The load button discards any earlier ad object, builds a new one
 * with this activity as its listener and starts a load that also caches video. The load and error
 * callbacks update the label only when they refer to the current ad. The show button presents the
 * ad only once it reports itself loaded. The ad field is the shared state: it is destroyed and
 * cleared on dismissal, and destroyed when the activity ends.
 */
package com.melvalia.hot.trending.videos;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.CacheFlag;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.melvalia.R;

import java.util.EnumSet;

public class AdActivity extends AppCompatActivity implements InterstitialAdListener {

    public static final String TAG = "AdActivity";

    /**
     * The current ad, or null before the first load and after dismissal. Each load click replaces
     * it, so callbacks compare against it to tell the live ad from discarded ones.
     */
    public InterstitialAd interstitialAd;

    public Button loadInterstitialButton;
    public Button showInterstitialButton;
    public TextView interstitialAdStatusLabel;

    /**
     * Last text passed to setLabel, kept even when the label view is absent.
     */
    public String statusLabel = "";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ad);


        interstitialAdStatusLabel = findViewById(R.id.interstitialAdStatusLabel);

        loadInterstitialButton = findViewById(R.id.loadInterstitialButton);
        showInterstitialButton = findViewById(R.id.showInterstitialButton);




        loadInterstitialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Release any previously created interstitial before requesting a new one
                if (interstitialAd != null) {
                    interstitialAd.destroy();
                    interstitialAd = null;
                }

                setLabel("Loading interstitial ad...");

                // A new ad object is made for each load request. The listener is set before loadAd
                // so the result reaches onAdLoaded or onError.
                interstitialAd = new InterstitialAd(AdActivity.this, "YOUR_PLACEMENT_ID");

                // Set a listener to get notified on changes or when the user interact with the ad.
                interstitialAd.setAdListener(AdActivity.this);


                // CacheFlag.VIDEO asks the ad library to fetch the video assets as part of
                // loading.
                interstitialAd.loadAd(EnumSet.of(CacheFlag.VIDEO));
            }
        });


        showInterstitialButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Covers both cases: no ad yet (or already dismissed), and a request still in
                // flight.
                if (interstitialAd == null || !interstitialAd.isAdLoaded()) {
                    setLabel("Ad not loaded. Click load to request an ad.");
                } else {
                    interstitialAd.show();
                    setLabel("");
                }
            }
        });

    }

    /**
     * Records the text and shows it when the label view exists. Every status change in this class
     * goes through here.
     */
    private void setLabel(String label) {
        statusLabel = label;
        if (interstitialAdStatusLabel != null) {
            interstitialAdStatusLabel.setText(statusLabel);
        }
    }



    @Override
    public void onDestroy() {
        // Releases an ad that was loaded but not shown.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        // Cleanup interstitial when dismissed
        interstitialAd.destroy();
        // Clearing the field makes the show button report "not loaded" until the next load click.
        interstitialAd = null;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // The identity check drops errors from an ad that a later load click has already replaced.
        if (ad == interstitialAd) {
            setLabel("Interstitial ad failed to load: " + adError.getErrorMessage());
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // As in onError, only the current ad may change the label.
        if (ad == interstitialAd) {
            setLabel("Ad loaded. Click show to present!");
        }
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}
