/*
 * Drives AdActivity's interstitial buttons under Robolectric. Showing before any load reports that
 * no ad is loaded, and loading first shows a loading label and then, with no ad available, ends in
 * a failure message.
 */
package com.melvalia.hot.trending.videos;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdActivityTest {

    @Test
    public void showBeforeLoadAsksForALoadAndALoadWithoutAnAdEndsInAnError() throws Exception {
        // Robolectric then refuses binds to this service action, so the ads library cannot reach
        // the advertising-id service during the test.
        shadowOf(RuntimeEnvironment.getApplication()).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        final AdActivity activity = Robolectric.buildActivity(AdActivity.class).setup().get();
        activity.showInterstitialButton.performClick();
        assertEquals("Ad not loaded. Click load to request an ad.", activity.interstitialAdStatusLabel.getText().toString());

        activity.loadInterstitialButton.performClick();
        assertEquals("Loading interstitial ad...", activity.interstitialAdStatusLabel.getText().toString());
        // Only the prefix is checked, so any failure reason appended after it passes.
        ServerTestBase.waitFor(() -> activity.interstitialAdStatusLabel.getText().toString().startsWith("Interstitial ad failed to load: "));
    }
}
