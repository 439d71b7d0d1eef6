package com.glide.slider.library.slidertypes;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the glide slider library's slide, which no package registry serves: one image,
 * from a URL through Glide or from a drawable, with an optional progress bar and a click listener.
 */
public abstract class BaseSliderView {
    protected final Context context;
    private String url;
    private int res;
    private boolean progressBarVisible;
    private OnSliderClickListener listener;
    private View view;

    protected BaseSliderView(Context context) {
        this.context = context;
    }

    public BaseSliderView image(String url) {
        this.url = url;
        return this;
    }

    public BaseSliderView image(int res) {
        this.res = res;
        return this;
    }

    public BaseSliderView setProgressBarVisible(boolean visible) {
        this.progressBarVisible = visible;
        return this;
    }

    public BaseSliderView setOnSliderClickListener(OnSliderClickListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * The slide's view, made on the first call.
     */
    public View getView() {
        if (view == null) {
            FrameLayout frame = new FrameLayout(context);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // The progress bar lies under the image, which covers it once loaded.
            if (progressBarVisible) {
                frame.addView(new ProgressBar(context), new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
            }
            frame.addView(image);
            if (url != null) {
                Glide.with(context).load(url).into(image);
            } else {
                image.setImageResource(res);
            }
            frame.setOnClickListener(v -> {
                if (listener != null) listener.onSliderClick(this);
            });
            view = frame;
        }
        return view;
    }

    public interface OnSliderClickListener {
        void onSliderClick(BaseSliderView slider);
    }
}
