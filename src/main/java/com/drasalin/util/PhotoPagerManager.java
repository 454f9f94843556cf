/*
 * Drives a caller-supplied pager, its dot row and the container around them as one full-screen
 * photo viewer. The constructor ties the dots to page changes once. Each showPhotos call replaces
 * the pager's adapter with one built over the given address array, sizes and paints the dots,
 * jumps to the start page and reveals the container. Pages load their images through the shared
 * ImageLoader. cancelPager only hides the container and leaves the adapter and pager as they are
 * for the next showPhotos.
 */
package com.drasalin.util;

import android.app.Activity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.drasalin.R;
import com.drasalin.base.AppAplication;
import com.drasalin.widget.DotIndicator;
import com.drasalin.widget.HackyViewPager;
import com.nostra13.universalimageloader.core.ImageLoader;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Shows pictures full screen in the page's photo container (VISIBLE while showing); a tap on a
 * picture or cancelPager() hides it again.
 */
public class PhotoPagerManager {

    private final Activity activity;
    private final HackyViewPager pager;
    private final RelativeLayout container;
    private final DotIndicator dots;

    public PhotoPagerManager(Activity activity, HackyViewPager pager, RelativeLayout container, DotIndicator dots) {
        this.activity = activity;
        this.pager = pager;
        this.container = container;
        this.dots = dots;
        // This listener is registered once per manager, so every swipe, and any setCurrentItem
        // that changes the page, repaints the dots to match.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                PhotoPagerManager.this.dots.setSelected(position);
            }
        });
    }

    public static PhotoPagerManager create(Activity activity, HackyViewPager pager, RelativeLayout container, DotIndicator dots) {
        return new PhotoPagerManager(activity, pager, container, dots);
    }

    /** Shows the pictures at these addresses, starting at index. */
    public void showPhotos(final String[] urls, int index) {
        // Each call builds a fresh adapter that captures this urls array; an empty array gives
        // zero pages and no dots.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the PhotoView itself, so identity is the whole match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup parent, int position) {
                PhotoView photo = new PhotoView(activity);
                ImageLoader.getInstance().displayImage(urls[position], photo, AppAplication.setDefalutImage(R.mipmap.moren));
                // A tap anywhere on any page closes the whole viewer.
                photo.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                    @Override
                    public void onViewTap(View view, float x, float y) {
                        cancelPager();
                    }
                });
                parent.addView(photo, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photo;
            }

            @Override
            public void destroyItem(ViewGroup parent, int position, Object object) {
                // Pages the pager drops are detached here, so only the pages it keeps alive hold
                // image views.
                parent.removeView((View) object);
            }
        });
        // The dots must exist before setSelected, which paints only existing children, and they
        // are painted here directly because the page listener runs only on a page change;
        // showPhotos with three addresses and index 2 makes three dots and whitens the third.
        dots.setCount(urls.length);
        dots.setSelected(index);
        pager.setCurrentItem(index);
        container.setVisibility(View.VISIBLE);
    }

    public void cancelPager() {
        // The adapter and its loaded pages stay attached to the pager until the next showPhotos
        // replaces them.
        container.setVisibility(View.GONE);
    }
}
