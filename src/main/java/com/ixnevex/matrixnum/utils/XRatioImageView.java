/*
 * An image view that keeps the width from normal measurement and sets the height to width times a
 * ratio, read once from the xRatio attribute.
 */
package com.ixnevex.matrixnum.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixnevex.matrixnum.R;

/**
 * An ImageView whose height is its measured width times the ratio (attribute xRatio, default 3:4).
 */
public class XRatioImageView extends AppCompatImageView {
    private final float ratio;

    public XRatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XRatioImageView);
        ratio = a.getFloat(R.styleable.XRatioImageView_xRatio, 0.75f);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Width 400 with the default 0.75 gives height 300; the cast truncates, so width 401
        // (300.75) also gives 300.
        setMeasuredDimension(width, (int) (width * ratio));
    }
}
