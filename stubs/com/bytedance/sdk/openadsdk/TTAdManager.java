// Stand-in for the ByteDance ad SDK: makes loaders and asks for the phone-state permission.
package com.bytedance.sdk.openadsdk;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    public void requestPermissionIfNecessary(Context context) {
        String permission = Manifest.permission.READ_PHONE_STATE;
        if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED
                && context instanceof Activity) {
            ((Activity) context).requestPermissions(new String[]{permission}, 0);
        }
    }
}
