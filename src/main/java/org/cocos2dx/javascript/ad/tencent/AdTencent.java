/*
 * Implements IAdBroker on the com.qq.e ad library. init only stores the activity and container,
 * and each ad object is created by the first load call and reused afterwards. Availability is
 * tracked in two flags that the SDK listeners set. The banner flag follows onADReceive and onNoAD,
 * while the video flag is cleared at each load and set in onADLoad. A granted reward goes to
 * JsBridge.reward as verified; the other events are only logged.
 */
package org.cocos2dx.javascript.ad.tencent;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.ads.banner2.UnifiedBannerADListener;
import com.qq.e.ads.banner2.UnifiedBannerView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.JsBridge;
import org.cocos2dx.javascript.ad.IAdBroker;

public class AdTencent implements IAdBroker {
    private final static String APPID = "YOUR_APP_ID";
    private final static String BANNER_POSID = "YOUR_BANNER_POS_ID";
    private static final String REWARD_VIDEO_POSID = "YOUR_REWARD_VIDEO_POS_ID";

    private Activity mActivity;
    private ViewGroup mBannerContainer;
    private UnifiedBannerView mBannerView;
    private RewardVideoAD mRewardVideoAd;
    /**
     * True after onADReceive and false after onNoAD. It starts false, so no banner is shown before
     * the first successful load.
     */
    private boolean mBannerAdAvailable;
    /**
     * Reset to false at the start of each load and set by onADLoad, so a loaded state from an
     * earlier request does not count for a new one.
     */
    private boolean mRewardVideoLoaded;

    private UnifiedBannerView createBannerView() {
        Map<String, String> placementParams = new HashMap<String, String>();
        placementParams.put("tag_b1", "value_b1");
        placementParams.put("tag_b2", "value_b2");

        return new UnifiedBannerView(mActivity, APPID, BANNER_POSID, new UnifiedBannerADListener() {
            @Override
            public void onNoAD(AdError adError) {
                Log.i("GDT", "No Ad");
                mBannerAdAvailable = false;
            }

            @Override
            public void onADReceive() {
                Log.i("GDT", "onADReceive");
                mBannerAdAvailable = true;
            }

            @Override
            public void onADExposure() {
                Log.i("GDT", "onADExposure");
            }

            @Override
            public void onADClosed() {
                Log.i("GDT", "onADClosed");
            }

            @Override
            public void onADClicked() {
                Log.i("GDT", "onADClicked");
            }

            @Override
            public void onADLeftApplication() {
                Log.i("GDT", "onADLeftApplication");
            }

            @Override
            public void onADOpenOverlay() {
                Log.i("GDT", "onADOpenOverlay");
            }

            @Override
            public void onADCloseOverlay() {
                Log.i("GDT", "onADCloseOverlay");
            }
        }, placementParams);
    }

    /**
     * No SDK call happens here, but mActivity must be set before the first load, because both ad
     * objects are built with it.
     */
    @Override
    public void init(Activity activity, ViewGroup bannerContainer) {
        mActivity = activity;
        mBannerContainer = bannerContainer;
    }

    @Override
    public boolean isBannerAdAvailable() {
        return mBannerView != null && mBannerAdAvailable;
    }

    @Override
    public boolean isRewardVideoAvailable() {
        // All three must hold: the video has loaded since the last load request, the object
        // exists, and hasShown is false, which excludes a video that has already played.
        return mRewardVideoLoaded && mRewardVideoAd != null && !mRewardVideoAd.hasShown();
    }

    @Override
    public void loadBannerAd() {
        // The view is built once and reused; later calls only reload it.
        if (mBannerView == null) {
            mBannerView = createBannerView();
        }
        if (mBannerView != null) {
            mBannerView.loadAD();
        } else {
            Log.e("GDT", "Failed to create banner view");
        }
    }

    @Override
    public void loadRewardVideoAd() {
        // The RewardVideoAD is built once together with its listener; each later call only reloads
        // it.
        if (mRewardVideoAd == null) {
            mRewardVideoAd = new RewardVideoAD(mActivity, APPID, REWARD_VIDEO_POSID, new RewardVideoADListener() {
                @Override
                public void onADLoad() {
                    mRewardVideoLoaded = true;
                    Log.i("GTD-VIDEO", "onADLoad");
                }

                @Override
                public void onVideoCached() {
                    Log.i("GTD-VIDEO", "onVideoCached");
                }

                @Override
                public void onADShow() {
                    Log.i("GTD-VIDEO", "onADShow");
                }

                @Override
                public void onADExpose() {
                    Log.i("GTD-VIDEO", "onADExpose");
                }

                @Override
                public void onReward() {
                    Log.i("GTD-VIDEO", "onReward");
                    // This callback carries no amount or name, so fixed values are passed and the
                    // reward always counts as verified.
                    JsBridge.reward(true, 1, "");
                }

                @Override
                public void onADClick() {
                    Log.i("GTD-VIDEO", "onADClick");
                }

                @Override
                public void onVideoComplete() {
                    Log.i("GTD-VIDEO", "onVideoComplete");
                }

                @Override
                public void onADClose() {
                    Log.i("GTD-VIDEO", "onADClose");
                }

                @Override
                public void onError(AdError adError) {
                    Log.i("GTD-VIDEO", "onError");
                }
            });
        }
        if (mRewardVideoAd != null) {
            // Cleared before loadAD so that isRewardVideoAvailable reports false until onADLoad
            // arrives for this request.
            mRewardVideoLoaded = false;
            mRewardVideoAd.loadAD();
        }
    }

    @Override
    public void showBannerAd() {
        // The container is emptied even when no banner is ready, so a call with nothing loaded
        // still removes whatever was showing.
        mBannerContainer.removeAllViews();
        if (mBannerView != null && mBannerAdAvailable) {
            mBannerContainer.addView(mBannerView, getUnifiedBannerLayoutParams());
        }
    }

    @Override
    public void showRewardVideoAd() {
        // A video that has already been shown is not replayed, and nothing is reported to the
        // script when the call does nothing.
        if (mRewardVideoAd != null && !mRewardVideoAd.hasShown()) {
            mRewardVideoAd.showAD();
        }
    }

    /**
     * Does nothing for this network.
     */
    @Override
    public void requestPermissions(Context context) {

    }

    /**
     * Screen width by width / 6.4. For example, a width of 720 px gives 112.5, which Math.round
     * rounds to 113.
     */
    private FrameLayout.LayoutParams getUnifiedBannerLayoutParams() {
        Point screenSize = new Point();
        mActivity.getWindowManager().getDefaultDisplay().getSize(screenSize);
        return new FrameLayout.LayoutParams(screenSize.x, Math.round(screenSize.x / 6.4f));
    }
}
