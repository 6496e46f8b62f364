/*
 * Static methods that forward ad requests to one shared instance built by init, with an integer
 * network type chosen from the constants below. Availability checks, loads and shows are passed
 * unchanged to the IAdManager given to init. Reward results travel the other way and are evaluated
 * as script calls on the GL thread. init must run before any other method, because each one
 * dereferences the static instance.
 */
package org.cocos2dx.javascript;

import android.content.Context;
import android.os.Vibrator;

import org.cocos2dx.javascript.ad.IAdManager;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class JsBridge {
    /**
     * 头条
     */
    public static final int BYTE_DANCE = 0;
    /**
     * 腾讯
     */
    public static final int TENCENT = 1;
    /**
     * oppo
     */
    public static final int OPPO = 2;

    private Context mContext;
    private IAdManager mAdManager;
    /**
     * Set only by init; until then every static method throws NullPointerException on it.
     */
    private static JsBridge instance;

    private JsBridge(Context context, IAdManager adManager) {
        mContext = context;
        mAdManager = adManager;
    }

    /**
     * Replaces any earlier instance on each call. The context must be an AppActivity, because
     * reward and rewardFailed cast it to one.
     */
    public static void init(Context context, IAdManager adManager) {
        instance = new JsBridge(context, adManager);
    }

    public static void vibrate() {
        Vibrator vibrator = (Vibrator) instance.mContext.getSystemService(Context.VIBRATOR_SERVICE);
        // The duration is in milliseconds, so this is a 30 ms pulse.
        vibrator.vibrate(30);
    }

    public static boolean isBannerAdAvailable(int type) {
        return instance.mAdManager.isBannerAdAvailable(type);
    }

    public static boolean isRewardVideoAvailable(int type) {
        return instance.mAdManager.isRewardVideoAvailable(type);
    }

    public static void loadBannerAd(int type) {
        instance.mAdManager.loadBannerAd(type);
    }

    public static void loadRewardVideoAd(int type) {
        instance.mAdManager.loadRewardVideoAd(type);
    }

    public static void showBannerAd(int type) {
        instance.mAdManager.showBannerAd(type);
    }

    public static void removeBannerAd() {
        instance.mAdManager.removeBannerAd();
    }

    public static void showRewardVideoAd(int type) {
        instance.mAdManager.showRewardVideoAd(type);
    }

    /**
     * Amount and name are not passed to the script; an unverified reward goes to rewardFailed
     * instead. It is posted to the GL thread whatever thread the ad callback arrives on.
     */
    public static void reward(boolean verified, int amount, String name) {
        if (!verified) {
            rewardFailed();
            return;
        }
        AppActivity app = (AppActivity) instance.mContext;
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.gameManager.videoCallback()");
            }
        });
    }

    public static void rewardFailed() {
        // Reached directly from ad callbacks and from reward, so the script callback is always
        // posted to the GL thread rather than run on the caller's thread.
        AppActivity app = (AppActivity) instance.mContext;
        app.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString("cc.gameManager.videoFailledCallback()");
            }
        });
    }
}
