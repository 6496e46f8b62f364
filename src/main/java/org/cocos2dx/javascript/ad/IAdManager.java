package org.cocos2dx.javascript.ad;

/**
 * Ad operations selected by an integer network type, the form in which JsBridge forwards requests;
 * removeBannerAd takes no type.
 */
public interface IAdManager {
    boolean isBannerAdAvailable(int type);

    boolean isRewardVideoAvailable(int type);

    void loadBannerAd(int type);

    void loadRewardVideoAd(int type);

    void showBannerAd(int type);

    void removeBannerAd();

    void showRewardVideoAd(int type);
}
