/*
 * Starts the game's activity: once the engine activity is created, it lays a banner container over
 * the game view, builds the ad manager on it and passes that manager to the script bridge.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.cocos2dx.javascript.ad.AdManager;
import org.cocos2dx.javascript.ad.IAdManager;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Banners are shown at the bottom of the screen, over the game view.
        FrameLayout bannerContainer = new FrameLayout(this);
        // addContentView appends the container as the content view's last child, which is where
        // AppActivityTest.bannerContainer looks for it.
        addContentView(bannerContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));

        IAdManager adManager = new AdManager(this, bannerContainer);
        JsBridge.init(this, adManager);
    }
}
