/*
 * Holds process-wide state: the Application instance reached through getInstance, the static
 * screen size and flags, two typefaces, and a shared image loader with two display option sets.
 * onCreate fills all of these once per process, so getInstance and its fields are only usable
 * after the Application has started. The static helpers convert dp to pixels, detect tablet-sized
 * screens and name splash picture files.
 */
package com.cyratec.study.yunbaby;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.util.ArrayList;

public class AppCommon extends Application {
    /**
     * Set in onCreate and null until then.
     */
    private static AppCommon instance;
    public static HomeActivity homeActivity;
    /**
     * Measured once at start-up, so these values don't follow later rotations.
     */
    public static int screenWidth;
    public static int screenHeight;
    /** Cleared while a share is being sent; APIManager sets it back. */
    public static boolean canSubmit = true;

    public Typeface tfSourceHanSans;
    public Typeface tfNotoSansHans;
    public ImageLoader imageLoader;
    public DisplayImageOptions options;
    public DisplayImageOptions userIconOptions;
    /** Message id of a join result opened from all messages; sent once with getMyClass. */
    public String allMessageId;
    public ArrayList<String> mSelectPhotoUrl = new ArrayList<>();

    public static AppCommon getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppSetManager.initialize(this);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;

        tfSourceHanSans = Typeface.createFromAsset(getAssets(), "fonts/SourceHanSans.ttf");
        tfNotoSansHans = Typeface.createFromAsset(getAssets(), "fonts/NotoSansHans.ttf");

        imageLoader = ImageLoader.getInstance();
        // The guard keeps the shared ImageLoader singleton from being initialised twice.
        if (!imageLoader.isInited()) {
            imageLoader.init(ImageLoaderConfiguration.createDefault(this));
        }
        options = imageOptions(R.mipmap.ybb_placeholder);
        userIconOptions = imageOptions(R.mipmap.ybb_setting_add_child);
    }

    /**
     * One resource serves the loading, empty-URI and failed states, and images are cached both in
     * memory and on disk.
     */
    private static DisplayImageOptions imageOptions(int res) {
        return new DisplayImageOptions.Builder().showImageOnLoading(res).showImageForEmptyUri(res)
                .showImageOnFail(res).cacheInMemory(true).cacheOnDisk(true).build();
    }

    public boolean isConnect(Context context) {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static int convertDpToPixel(Context context, int dp) {
        // Rounds to the nearest pixel: 600 dp gives 900 px at density 1.5 and 1200 px at density
        // 2.0.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isPad(Context context) {
        // Large and extra-large screen size classes count as a pad, while small and normal screens
        // do not.
        return (context.getResources().getConfiguration().screenLayout
                & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
            // Returns "" when the package info can't be read.
            return "";
        }
    }

    /** Where the splash picture of this url is kept: files/splash/<url as a file name>. */
    public String getSplashLocalUrl(String url) {
        // Every character other than letters, digits, dot, underscore and hyphen becomes "_", so
        // "img/a b.png" maps to files/splash/img_a_b.png.
        return new File(new File(getFilesDir(), "splash"), url.replaceAll("[^A-Za-z0-9._-]", "_")).getAbsolutePath();
    }
}
