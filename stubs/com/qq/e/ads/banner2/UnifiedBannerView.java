// Stand-in for the Tencent ad SDK: a banner that shows one solid colour once loaded.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;

import java.util.Map;

public class UnifiedBannerView extends FrameLayout {
    private static final int ERROR_NO_NETWORK = 3003;

    private final UnifiedBannerADListener mListener;

    public UnifiedBannerView(Activity activity, String appId, String posId,
                             UnifiedBannerADListener listener, Map<String, String> params) {
        super(activity);
        mListener = listener;
    }

    public void loadAD() {
        // Here a load only checks for a network and paints a colour, unlike the SDK, which fetches
        // and renders an ad.
        new Handler(Looper.getMainLooper()).post(() -> {
            ConnectivityManager manager =
                    (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isConnected()) {
                setBackgroundColor(Color.rgb(0, 102, 204));
                mListener.onADReceive();
            } else {
                mListener.onNoAD(new AdError(ERROR_NO_NETWORK, "network unavailable"));
            }
        });
    }
}
