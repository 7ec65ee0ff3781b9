/*
 * Converts dp to pixels and tints header views with Config's theme colour: image filters, text
 * colours and GradientDrawable backgrounds. setCameraColor tints only when no topRightIcon is
 * configured.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.pojo.AppConfig;

/**
 * Sizes and the theme colour tint of the header's views.
 */
public class CommonUtils {

    public static int dip2px(Context context, float dpValue) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5 +
        // 0.5, giving 28.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static void setImageColor(ImageView imageView) {
        imageView.setColorFilter(Config.getInstance().getThemeColor());
    }

    public static void setTitleColor(TextView textView) {
        textView.setTextColor(Config.getInstance().getThemeColor());
    }

    public static void setViewBgDrawableColor(View view) {
        Drawable background = view.getBackground();
        // Only GradientDrawable backgrounds are coloured; others are left alone. mutate gives this
        // view its own drawable state, so the colour does not spread to other views sharing that
        // drawable.
        if (background instanceof GradientDrawable) {
            ((GradientDrawable) background.mutate()).setColor(Config.getInstance().getThemeColor());
        }
    }

    /**
     * The layout's own camera image takes the theme colour; a configured topRightIcon keeps its own.
     */
    public static void setCameraColor(ImageView imageView, AppConfig.Config config) {
        if (TextUtils.isEmpty(config.topRightIcon)) {
            setImageColor(imageView);
        } else {
            imageView.clearColorFilter();
        }
    }
}
