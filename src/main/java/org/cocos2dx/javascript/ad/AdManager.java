/*
 * Routes the script bridge's ad calls by network type. The constructor registers one broker per
 * supported type, initialises each with the activity and the shared banner container, and then
 * asks each for its permissions. Availability checks read the broker on the caller's thread, while
 * loads and shows are posted to the UI thread. A check made straight after a load call therefore
 * reflects that load only once the UI thread and the broker's own load callback have run.
 */
package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

import org.cocos2dx.javascript.JsBridge;
import org.cocos2dx.javascript.ad.bytedance.AdByteDance;
import org.cocos2dx.javascript.ad.tencent.AdTencent;

/**
 * Hands each call to the broker of its type; a type without a broker is never available and
 * ignores the other calls. Script calls arrive on the GL thread, so the ones that touch views or
 * the SDKs run on the UI thread.
 */
public class AdManager implements IAdManager {
    private final Activity mActivity;
    /**
     * Every broker shares this container, so removeBannerAd clears whichever type's banner is in
     * it.
     */
    private final ViewGroup mBannerContainer;
    /**
     * Keyed by the JsBridge type constants; each method ignores a type that has no entry here.
     */
    private final Map<Integer, IAdBroker> mBrokers = new HashMap<Integer, IAdBroker>();

    public AdManager(Activity activity, ViewGroup bannerContainer) {
        mActivity = activity;
        mBannerContainer = bannerContainer;
        mBrokers.put(JsBridge.BYTE_DANCE, new AdByteDance());
        mBrokers.put(JsBridge.TENCENT, new AdTencent());
        for (IAdBroker broker : mBrokers.values()) {
            broker.init(activity, bannerContainer);
            broker.requestPermissions(activity);
        }
    }

    @Override
    public boolean isBannerAdAvailable(int type) {
        IAdBroker broker = mBrokers.get(type);
        // Not posted: an unknown type gives false at once, and a load still queued on the UI
        // thread is not yet seen.
        return broker != null && broker.isBannerAdAvailable();
    }

    @Override
    public boolean isRewardVideoAvailable(int type) {
        IAdBroker broker = mBrokers.get(type);
        return broker != null && broker.isRewardVideoAvailable();
    }

    @Override
    public void loadBannerAd(int type) {
        // Looked up on the caller's thread, so an unknown type posts nothing; final so the
        // Runnable can capture it.
        final IAdBroker broker = mBrokers.get(type);
        if (broker != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    broker.loadBannerAd();
                }
            });
        }
    }

    @Override
    public void loadRewardVideoAd(int type) {
        final IAdBroker broker = mBrokers.get(type);
        if (broker != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    broker.loadRewardVideoAd();
                }
            });
        }
    }

    @Override
    public void showBannerAd(int type) {
        final IAdBroker broker = mBrokers.get(type);
        if (broker != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    broker.showBannerAd();
                }
            });
        }
    }

    @Override
    public void removeBannerAd() {
        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBannerContainer.removeAllViews();
            }
        });
    }

    @Override
    public void showRewardVideoAd(int type) {
        final IAdBroker broker = mBrokers.get(type);
        if (broker != null) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    broker.showRewardVideoAd();
                }
            });
        }
    }
}
