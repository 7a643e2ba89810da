// Stand-in for ImageSlider (com.denzcoskun:imageslider), which no registry here serves.
// One ImageView child per slide, loaded by Glide; one slide shows at a time, a tap shows the next.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.models.SlideModel;

import java.util.List;

/**
 * Unlike the library, which lets the user swipe between slides, this stub shows one slide at a
 * time and moves to the next on each tap.
 */
public class ImageSlider extends FrameLayout {
    private int current;

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getChildCount() > 0) {
                    getChildAt(current).setVisibility(GONE);
                    current = (current + 1) % getChildCount();
                    getChildAt(current).setVisibility(VISIBLE);
                }
            }
        });
    }

    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        removeAllViews();
        current = 0;
        for (SlideModel slide : imageList) {
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.valueOf(scaleType.name()));
            image.setVisibility(getChildCount() == 0 ? VISIBLE : GONE);
            addView(image, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            Glide.with(getContext()).load(slide.imageUrl).error(new ColorDrawable(Color.LTGRAY)).into(image);
        }
    }
}
