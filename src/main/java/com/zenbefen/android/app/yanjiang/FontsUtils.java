/*
 * Replaces a static Typeface field, found by name through reflection, with a font loaded from
 * assets, so later uses of that field get the new font.
 */
package com.zenbefen.android.app.yanjiang;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * 替换系统默认字体：把 Typeface 中名为 staticTypefaceFieldName 的静态字段换成 assets 中的字体
 */
public class FontsUtils {

    public static void setDefaultFont(Context context, String staticTypefaceFieldName, String fontAssetName) {
        Typeface regular = Typeface.createFromAsset(context.getAssets(), fontAssetName);
        try {
            Field field = Typeface.class.getDeclaredField(staticTypefaceFieldName);
            field.setAccessible(true);
            field.set(null, regular);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // A wrong field name or blocked access is only logged, and the old typeface stays.
            Log.e("FontsUtils", "替换字体失败", e);
        }
    }
}
