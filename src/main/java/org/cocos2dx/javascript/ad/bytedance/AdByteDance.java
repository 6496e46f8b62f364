/*
 * Drives banner and reward-video ads through the com.bytedance openadsdk library for IAdBroker.
 * init starts the SDK once and creates the TTAdNative that both load methods use. The load
 * callbacks store the returned ad in a field, the availability checks read that field, and the
 * show methods consume it. Reward outcomes from a playing video go to JsBridge, while the
 * remaining interaction events only raise a toast. Calls need the order init, then load, then
 * show: loading before init dereferences a null mAdNative, and showing before a load only toasts a
 * prompt.
 */
package org.cocos2dx.javascript.ad.bytedance;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTBannerAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import org.cocos2dx.javascript.JsBridge;
import org.cocos2dx.javascript.ad.IAdBroker;
import org.cocos2dx.javascript.utils.TToast;

public class AdByteDance implements IAdBroker {
    private TTAdNative mAdNative;
    private Activity mActivity;
    private TTBannerAd mBannerAd;
    private TTRewardVideoAd mRewardVideoAd;
    private ViewGroup mBannerContainer;
    /**
     * Guards against initialising the SDK twice. It is set before createAdNative runs, because
     * get() throws while it is false.
     */
    private boolean mInit;

    /**
     * Throws RuntimeException until doInit has run, so the SDK manager is reached only after
     * TTAdSdk.init.
     */
    public TTAdManager get() {
        if (!mInit) {
            throw new RuntimeException("TTAdSdk is not init, please check.");
        }
        return TTAdSdk.getAdManager();
    }

    /**
     * Only the first call has any effect; activities passed in later are ignored, and mActivity
     * keeps the first one.
     */
    private void doInit(Activity activity) {
        if (!mInit) {
            mActivity = activity;
            TTAdSdk.init(activity, buildConfig(mActivity));
            mInit = true;
            mAdNative = get().createAdNative(activity);
        }
    }

    private static TTAdConfig buildConfig(Context context) {
        return new TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName("萌宠飞升记")
                .titleBarTheme(1)
                .allowShowNotify(true)
                .allowShowPageWhenScreenLock(true)
                .debug(true)
                .directDownloadNetworkType(4, 3)
                .supportMultiProcess(false)
                .build();
    }

    /**
     * The result arrives asynchronously in the listener, and any previous banner stays in
     * mBannerAd until onBannerAdLoad replaces it.
     */
    private void loadBannerAd(String codeId) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(640, 100)
                .build();

        mAdNative.loadBannerAd(adSlot, new TTAdNative.BannerAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(mActivity, "load error : " + code + ", " + message);
            }

            @Override
            public void onBannerAdLoad(TTBannerAd ad) {
                // Stored before the null check, so a null result clears any earlier banner and
                // isBannerAdAvailable turns false.
                mBannerAd = ad;
                if (ad == null) {
                    return;
                }
                // Carousel interval of 30 seconds, given in milliseconds (30 * 1000 = 30000).
                ad.setSlideIntervalTime(30 * 1000);
                ad.setBannerInteractionListener(new TTBannerAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        TToast.show(mActivity, "广告被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        TToast.show(mActivity, "广告展示");
                    }
                });
            }
        });
    }

    /**
     * orientation goes straight into the AdSlot; the public loadRewardVideoAd passes 1.
     */
    private void loadRewardVideoAd(String codeId, int orientation) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setImageAcceptedSize(1080, 1920)
                .setRewardName("金币")
                .setRewardAmount(3)
                .setUserID("user123")
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();
        mAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                TToast.show(mActivity, message);
            }

            @Override
            public void onRewardVideoCached() {
                TToast.show(mActivity, "rewardVideoAd video cached");
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd rewardVideoAd) {
                TToast.show(mActivity, "rewardVideoAd loaded");
                // Replaces any loaded video that was not yet shown. The listener attached here
                // carries this ad's reward outcome back through JsBridge.
                mRewardVideoAd = rewardVideoAd;
                mRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        TToast.show(mActivity, "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        TToast.show(mActivity, "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        TToast.show(mActivity, "rewardVideoAd close");
                    }

                    @Override
                    public void onVideoComplete() {
                        TToast.show(mActivity, "rewardVideoAd complete");
                    }

                    @Override
                    public void onVideoError() {
                        TToast.show(mActivity, "rewardVideoAd error");
                        // A playback error reaches the script as a failed reward, by the same path
                        // as an unverified reward.
                        JsBridge.rewardFailed();
                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        TToast.show(mActivity, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                        // Forwarded even when rewardVerify is false; JsBridge.reward then reports a failure.
                        JsBridge.reward(rewardVerify, rewardAmount, rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        TToast.show(mActivity, "rewardVideoAd skipped");
                    }
                });
            }
        });
    }

    @Override
    public void init(Activity activity, ViewGroup bannerContainer) {
        mBannerContainer = bannerContainer;
        doInit(activity);
    }

    @Override
    public boolean isBannerAdAvailable() {
        // Needs both a loaded ad and a view from it, because showBannerAd adds nothing when the
        // view is null.
        return mBannerAd != null && mBannerAd.getBannerView() != null;
    }

    @Override
    public boolean isRewardVideoAvailable() {
        // True from onRewardVideoAdLoad until showRewardVideoAd clears the field, so each loaded
        // video can be shown once.
        return mRewardVideoAd != null;
    }

    @Override
    public void loadBannerAd() {
        loadBannerAd("YOUR_BANNER_CODE_ID");
    }

    @Override
    public void loadRewardVideoAd() {
        loadRewardVideoAd("YOUR_REWARD_VIDEO_CODE_ID", 1);
    }

    @Override
    public void showBannerAd() {
        // A loaded ad with a null view is skipped silently; only a missing ad shows the prompt
        // toast.
        if (mBannerAd != null) {
            View bannerView = mBannerAd.getBannerView();
            if (bannerView != null) {
                // Empties the container first so that repeated shows leave a single banner rather
                // than stacking them.
                mBannerContainer.removeAllViews();
                mBannerContainer.addView(bannerView, getUnifiedBannerLayoutParams());
            }
        } else {
            TToast.show(mActivity, "请先加载广告");
        }
    }

    @Override
    public void showRewardVideoAd() {
        if (mRewardVideoAd != null) {
            mRewardVideoAd.showRewardVideoAd(mActivity);
            // Cleared right after showing, so a further show or availability check needs a fresh
            // loadRewardVideoAd.
            mRewardVideoAd = null;
        } else {
            TToast.show(mActivity, "请先加载广告");
        }
    }

    @Override
    public void requestPermissions(Context context) {
        get().requestPermissionIfNecessary(context);
    }


    /**
     * Full screen width at a 6.4:1 ratio, the same ratio as the 640x100 image size requested. For
     * example, a width of 1080 px gives round(1080 / 6.4) = round(168.75) = 169 px high.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }
}
