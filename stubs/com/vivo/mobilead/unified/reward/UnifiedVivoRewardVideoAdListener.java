/*
 * Stand-in for the vivo ad SDK (not the real SDK): what a rewarded video reports, as every
 * full-screen stand-in ad does, and its reward.
 */
package com.vivo.mobilead.unified.reward;

import com.vivo.mobilead.unified.base.StandInAd;

public interface UnifiedVivoRewardVideoAdListener extends StandInAd.FullScreenListener {
    void onRewardVerify();
}
