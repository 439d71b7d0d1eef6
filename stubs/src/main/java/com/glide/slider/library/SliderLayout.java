package com.glide.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.glide.slider.library.slidertypes.BaseSliderView;

/**
 * Stand-in for the glide slider library's SliderLayout, which no package registry serves: a row of
 * slides, each as wide as the screen, paged by scrolling.
 */
public class SliderLayout extends HorizontalScrollView {
    private final LinearLayout slides;

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slides = new LinearLayout(context);
        addView(slides, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void addSlider(BaseSliderView slider) {
        slides.addView(slider.getView(), new LinearLayout.LayoutParams(
                getResources().getDisplayMetrics().widthPixels, LinearLayout.LayoutParams.MATCH_PARENT));
    }

    public void removeAllSliders() {
        slides.removeAllViews();
    }

    /**
     * Slides here change only when the user scrolls, so there is no cycle to stop.
     */
    public void stopAutoCycle() {
    }
}
