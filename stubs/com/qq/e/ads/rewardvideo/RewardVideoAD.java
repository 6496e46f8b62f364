// Stand-in for the Tencent ad SDK: a reward video that loads when a network is up and plays at once when shown.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

public class RewardVideoAD {
    private static final int ERROR_NO_NETWORK = 3003;
    private static final int ERROR_NOT_LOADED = 4014;

    private final Context mContext;
    private final RewardVideoADListener mListener;
    private boolean mLoaded;
    private boolean mShown;

    public RewardVideoAD(Context context, String appId, String posId, RewardVideoADListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void loadAD() {
        // Here loading only checks for a network, while the SDK downloads the video.
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager manager =
                    (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                mLoaded = true;
                mShown = false;
                mListener.onADLoad();
                mListener.onVideoCached();
            } else {
                mListener.onError(new AdError(ERROR_NO_NETWORK, "network unavailable"));
            }
        });
    }

    public boolean hasShown() {
        return mShown;
    }

    public void showAD() {
        if (!mLoaded) {
            mListener.onError(new AdError(ERROR_NOT_LOADED, "no video loaded"));
            return;
        }
        mLoaded = false;
        mShown = true;
        // Here show fires every callback at once and grants the reward, unlike the SDK, which
        // plays the video first.
        mListener.onADShow();
        mListener.onADExpose();
        mListener.onVideoComplete();
        mListener.onReward();
        mListener.onADClose();
    }
}
