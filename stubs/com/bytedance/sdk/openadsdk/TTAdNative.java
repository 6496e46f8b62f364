// Stand-in for the ByteDance ad SDK: a load answers on the main thread, with an ad when a network is up.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public class TTAdNative {
    private static final int ERROR_NO_NETWORK = -2;

    private final Context mContext;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public interface BannerAdListener {
        void onError(int code, String message);

        void onBannerAdLoad(TTBannerAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }

    TTAdNative(Context context) {
        mContext = context;
    }

    public void loadBannerAd(AdSlot adSlot, BannerAdListener listener) {
        // Here a load only checks for an active network and answers with a fresh ad, unlike the
        // SDK, which requests an ad from its servers.
        mMainHandler.post(() -> {
            if (isOnline()) {
                listener.onBannerAdLoad(new TTBannerAd(mContext));
            } else {
                listener.onError(ERROR_NO_NETWORK, "network unavailable");
            }
        });
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        mMainHandler.post(() -> {
            if (isOnline()) {
                listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
                listener.onRewardVideoCached();
            } else {
                listener.onError(ERROR_NO_NETWORK, "network unavailable");
            }
        });
    }

    private boolean isOnline() {
        ConnectivityManager manager =
                (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
