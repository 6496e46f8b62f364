/*
 * Tests start-up under Robolectric and holds the helpers that the ad tests import. start launches
 * the manifest's launcher activity, so its application class and onCreate run as on a device.
 * bannerContainer and assertOneBannerScreenWide inspect the container that AppActivity adds, and
 * goOffline removes the active network so that the SDK loads used here fail. scripts waits on the
 * GL thread and gathers the scripts the bridge logged.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AppActivityTest {
    /**
     * Starts the launcher activity that the manifest names, as a device does.
     */
    public static AppActivity start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // This is null if the manifest names no launcher activity, which ends the test with a
        // NullPointerException; the cast below fails unless that launcher is AppActivity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcher =
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // setup takes the activity through create, start and resume, so AppActivity.onCreate, and
        // with it the AdManager constructor, has run when this returns.
        return (AppActivity) Robolectric.buildActivity(launcher, intent).setup().get();
    }

    public static ViewGroup bannerContainer(Activity activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Relies on the container being the content view's last child, as addContentView leaves
        // it.
        return (ViewGroup) content.getChildAt(content.getChildCount() - 1);
    }

    public static void assertOneBannerScreenWide(Activity activity) {
        ViewGroup container = bannerContainer(activity);
        assertEquals(1, container.getChildCount());
        Point screen = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screen);
        assertEquals(screen.x, container.getChildAt(0).getWidth());
        // The banner height must be the screen width divided by 6.4, rounded: a 320-pixel-wide
        // screen expects 50.
        assertEquals(Math.round(screen.x / 6.4f), container.getChildAt(0).getHeight());
    }

    public static void goOffline(Activity activity) {
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
    }

    /**
     * Waits for what the GL thread has been given so far, then returns the scripts it evaluated.
     */
    public static List<String> scripts(AppActivity activity) throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // Cocos2dxActivity's GL thread is one executor thread that runs tasks in order, so when
        // this latch fires every script posted before it has been evaluated.
        activity.runOnGLThread(done::countDown);
        assertTrue(done.await(5, TimeUnit.SECONDS));
        List<String> scripts = new ArrayList<>();
        // ShadowLog keeps every entry made during the test, so a later call also returns the
        // earlier scripts, in order.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            scripts.add(item.msg);
        }
        return scripts;
    }

    @Test
    public void startsFromTheManifestAndVibrates() throws Exception {
        AppActivity activity = start();

        assertTrue(activity.getApplication() instanceof AlienApplication);
        ViewGroup container = bannerContainer(activity);
        assertTrue(container.isShown());
        assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity);
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.READ_PHONE_STATE));

        JsBridge.vibrate();
        assertEquals(30, shadowOf((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE))
                .getMilliseconds());
    }

    @Test
    public void typeWithoutBrokerIsNeverAvailable() throws Exception {
        start();

        JsBridge.loadBannerAd(JsBridge.OPPO);
        JsBridge.loadRewardVideoAd(JsBridge.OPPO);
        JsBridge.showBannerAd(JsBridge.OPPO);
        JsBridge.showRewardVideoAd(JsBridge.OPPO);

        assertFalse(JsBridge.isBannerAdAvailable(JsBridge.OPPO));
        assertFalse(JsBridge.isRewardVideoAvailable(JsBridge.OPPO));
    }
}
