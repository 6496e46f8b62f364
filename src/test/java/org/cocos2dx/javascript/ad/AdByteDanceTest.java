/*
 * Drives the ByteDance broker through JsBridge. Each load is followed by idling the main looper,
 * because TTAdNative answers through a main-looper post. Shows need no idling to start, because
 * runOnUiThread runs inline when called on the test's main thread.
 */
package org.cocos2dx.javascript.ad;

import static org.cocos2dx.javascript.AppActivityTest.assertOneBannerScreenWide;
import static org.cocos2dx.javascript.AppActivityTest.bannerContainer;
import static org.cocos2dx.javascript.AppActivityTest.goOffline;
import static org.cocos2dx.javascript.AppActivityTest.scripts;
import static org.cocos2dx.javascript.AppActivityTest.start;
import static org.cocos2dx.javascript.JsBridge.BYTE_DANCE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.JsBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdByteDanceTest {
    @Test
    public void bannerLoadsShowsOnceAndIsRemoved() throws Exception {
        AppActivity activity = start();
        JsBridge.loadBannerAd(BYTE_DANCE);
        ShadowLooper.idleMainLooper();
        assertTrue(JsBridge.isBannerAdAvailable(BYTE_DANCE));

        JsBridge.showBannerAd(BYTE_DANCE);
        // The banner is shown twice on purpose: the container must still hold exactly one banner.
        JsBridge.showBannerAd(BYTE_DANCE);
        ShadowLooper.idleMainLooper();
        assertOneBannerScreenWide(activity);
        assertEquals("广告展示", ShadowToast.getTextOfLatestToast());

        JsBridge.removeBannerAd();
        assertEquals(0, bannerContainer(activity).getChildCount());
    }

    @Test
    public void rewardVideoRewardsTheScript() throws Exception {
        AppActivity activity = start();
        JsBridge.loadRewardVideoAd(BYTE_DANCE);
        ShadowLooper.idleMainLooper();
        assertTrue(JsBridge.isRewardVideoAvailable(BYTE_DANCE));

        JsBridge.showRewardVideoAd(BYTE_DANCE);
        // TTRewardVideoAd reports its reward inside the show itself, so the success script already
        // exists when scripts waits.
        assertEquals(Collections.singletonList("cc.gameManager.videoCallback()"), scripts(activity));
        assertFalse(JsBridge.isRewardVideoAvailable(BYTE_DANCE));

        // A failed reward appends the failure callback, and scripts returns both because the log
        // keeps earlier entries.
        JsBridge.reward(false, 3, "金币");
        assertEquals(Arrays.asList("cc.gameManager.videoCallback()", "cc.gameManager.videoFailledCallback()"),
                scripts(activity));
    }

    @Test
    public void failuresReachThePlayerOrTheScript() throws Exception {
        AppActivity activity = start();
        JsBridge.showBannerAd(BYTE_DANCE);
        assertEquals("请先加载广告", ShadowToast.getTextOfLatestToast());

        // Loaded while still online, so that after finish the show has an ad and reaches
        // TTRewardVideoAd's finishing check.
        JsBridge.loadRewardVideoAd(BYTE_DANCE);
        ShadowLooper.idleMainLooper();
        goOffline(activity);
        JsBridge.loadBannerAd(BYTE_DANCE);
        ShadowLooper.idleMainLooper();
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("load error : "));
        assertFalse(JsBridge.isBannerAdAvailable(BYTE_DANCE));

        activity.finish();
        // TTRewardVideoAd reports a video error for a finishing activity, which must reach the
        // script as the failure callback.
        JsBridge.showRewardVideoAd(BYTE_DANCE);
        assertEquals(Collections.singletonList("cc.gameManager.videoFailledCallback()"), scripts(activity));
    }
}
