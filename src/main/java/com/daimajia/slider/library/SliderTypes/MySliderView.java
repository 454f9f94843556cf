package com.daimajia.slider.library.SliderTypes;

import android.content.Context;
import android.view.View;

import uk.co.senab.photoview.PhotoView;

/**
 * The app's own slide for the full-screen picture viewer (kept in the slider library's package):
 * the picture in a PhotoView, so it can be zoomed.
 */
public class MySliderView extends BaseSliderView {

    public MySliderView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        PhotoView photo = new PhotoView(getContext());
        bindEventAndShow(photo, photo);
        return photo;
    }
}
