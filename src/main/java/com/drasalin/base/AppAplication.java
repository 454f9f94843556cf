package com.drasalin.base;

import android.app.Activity;
import android.app.Application;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: sets up Universal Image Loader and keeps the order being paid with WeChat,
 * which WXPayEntryActivity reads when the payment answer comes back.
 */
public class AppAplication extends Application {

    /** Balance before the payment. */
    public double balance;
    /** Total of the order being paid. */
    public double total;
    public String OrderID;
    /** The confirm screen to close once paid. */
    public Activity orderActivity;
    public int payType;

    @Override
    public void onCreate() {
        super.onCreate();
        ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(this)
                .defaultDisplayImageOptions(setDefalutImage(0))
                .build());
    }

    /**
     * Options showing resId while loading, for an empty address and on failure.
     */
    public static DisplayImageOptions setDefalutImage(int resId) {
        return new DisplayImageOptions.Builder()
                .showImageOnLoading(resId)
                .showImageForEmptyUri(resId)
                .showImageOnFail(resId)
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
    }

    public static DisplayImageOptions getImageLoaderOptions(int resId) {
        return setDefalutImage(resId);
    }
}
