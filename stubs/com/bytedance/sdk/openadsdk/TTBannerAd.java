// Stand-in for the ByteDance ad SDK: a banner whose view is one solid colour.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class TTBannerAd {
    private final View mBannerView;
    private AdInteractionListener mListener;

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);
    }

    TTBannerAd(Context context) {
        mBannerView = new View(context);
        // Here the banner is a plain coloured view, unlike the SDK's, which renders a downloaded
        // ad.
        mBannerView.setBackgroundColor(Color.rgb(255, 136, 0));
        mBannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (mListener != null) {
                    mListener.onAdShow(view, 0);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public View getBannerView() {
        return mBannerView;
    }

    /**
     * One banner here, so nothing slides.
     */
    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setBannerInteractionListener(AdInteractionListener listener) {
        mListener = listener;
    }
}
