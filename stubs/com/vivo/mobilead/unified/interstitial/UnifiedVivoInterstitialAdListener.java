/*
 * Stand-in for the vivo ad SDK (not the real SDK): what an interstitial reports, as every
 * full-screen stand-in ad does.
 */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.StandInAd;

public interface UnifiedVivoInterstitialAdListener extends StandInAd.FullScreenListener {
}
