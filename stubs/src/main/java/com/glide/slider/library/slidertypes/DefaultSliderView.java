package com.glide.slider.library.slidertypes;

import android.content.Context;

/**
 * Stand-in for the glide slider library's plain image slide.
 */
public class DefaultSliderView extends BaseSliderView {

    public DefaultSliderView(Context context) {
        super(context);
    }
}
