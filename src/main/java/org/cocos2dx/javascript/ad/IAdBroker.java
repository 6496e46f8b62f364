package org.cocos2dx.javascript.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

/**
 * Contract for one ad network's banner and reward-video operations. init supplies the activity and
 * the ViewGroup into which showBannerAd places banners.
 */
public interface IAdBroker {

    void init(Activity activity, ViewGroup bannerContainer);

    boolean isBannerAdAvailable();

    boolean isRewardVideoAvailable();

    void loadBannerAd();

    void loadRewardVideoAd();

    void showBannerAd();

    void showRewardVideoAd();

    void requestPermissions(Context context);
}
