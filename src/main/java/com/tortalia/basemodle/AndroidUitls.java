package com.tortalia.basemodle;

import android.content.Context;
import android.content.pm.PackageManager;

public class AndroidUitls {

    public static boolean isStrEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // Converts dp to pixels with the screen density, rounded to the nearest pixel.
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    // The versionName of the manifest, or an empty string if the package cannot be read.
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }
}
