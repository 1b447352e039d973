/*
 * Stand-in for the ad service the launcher calls (banner and interstitial); the real service is
 * not rebuilt here. It only keeps the banner state and counts interstitials.
 */
package com.star.ads;

public class AdService {
    public boolean bannerShown;
    public int interstitials;

    public void show_banner(boolean show) {
        bannerShown = show;
    }

    public void show_interstitial() {
        interstitials++;
    }
}
