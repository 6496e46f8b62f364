/*
 * Drives the Tencent broker through JsBridge, idling the main looper after each load because
 * UnifiedBannerView and RewardVideoAD answer through a main-looper post.
 */
package org.cocos2dx.javascript.ad;

import static org.cocos2dx.javascript.AppActivityTest.assertOneBannerScreenWide;
import static org.cocos2dx.javascript.AppActivityTest.bannerContainer;
import static org.cocos2dx.javascript.AppActivityTest.goOffline;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.cocos2dx.javascript.JsBridge.TENCENT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.JsBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AdTencentTest {
    @Test
    public void bannerLoadsShowsAndIsRemoved() throws Exception {
        AppActivity activity = start();
        JsBridge.loadBannerAd(TENCENT);
        ShadowLooper.idleMainLooper();
        assertTrue(JsBridge.isBannerAdAvailable(TENCENT));

        JsBridge.showBannerAd(TENCENT);
        ShadowLooper.idleMainLooper();
        // assertOneBannerScreenWide requires exactly one child, as wide as the screen and as tall
        // as that width divided by 6.4.
        assertOneBannerScreenWide(activity);

        JsBridge.removeBannerAd();
        assertEquals(0, bannerContainer(activity).getChildCount());
    }

    @Test
    public void rewardVideoRewardsTheScriptOnce() throws Exception {
        AppActivity activity = start();
        JsBridge.loadRewardVideoAd(TENCENT);
        ShadowLooper.idleMainLooper();
        assertTrue(JsBridge.isRewardVideoAvailable(TENCENT));

        JsBridge.showRewardVideoAd(TENCENT);
        // RewardVideoAD.showAD clears its loaded flag, so this second show must add no further
        // success callback.
        JsBridge.showRewardVideoAd(TENCENT);
        assertEquals(Collections.singletonList("cc.gameManager.videoCallback()"), scripts(activity));
        // Availability must drop once the video has been shown.
        assertFalse(JsBridge.isRewardVideoAvailable(TENCENT));
    }

    @Test
    public void noFillLeavesNothingToShow() throws Exception {
        AppActivity activity = start();
        // Going offline before loading makes both loads answer with a no-network error.
        goOffline(activity);
        JsBridge.loadBannerAd(TENCENT);
        JsBridge.loadRewardVideoAd(TENCENT);
        ShadowLooper.idleMainLooper();

        assertFalse(JsBridge.isBannerAdAvailable(TENCENT));
        assertFalse(JsBridge.isRewardVideoAvailable(TENCENT));
        JsBridge.showBannerAd(TENCENT);
        // With no banner received, the show must attach nothing to the container.
        assertEquals(0, bannerContainer(activity).getChildCount());
    }
}
