/*
 * Builds header date strings from the device clock. It gives the solar date, the weekday from a
 * string array, and the lunar month and day from ICU's ChineseCalendar, also taken from string
 * arrays.
 */
package com.pelnelix.ventures.tm_qing_news.common;

import android.content.Context;
import android.icu.util.ChineseCalendar;

import com.pelnelix.ventures.tm_qing_news.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Today's date in the solar and the Chinese lunar calendar.
 */
public class NewsDataUtils {

    public static String getYLDate() {
        return new SimpleDateFormat("yyyy年M月d日", Locale.CHINA).format(new Date());
    }

    public static String getWeek(Context context) {
        String[] weeks = context.getResources().getStringArray(R.array.tm_qing_news_weeks);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the weeks array must start with
        // Sunday.
        return weeks[Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1];
    }

    public static String lunar(Context context) {
        ChineseCalendar calendar = new ChineseCalendar(new Date());
        String[] months = context.getResources().getStringArray(R.array.tm_qing_news_lunar_months);
        String[] days = context.getResources().getStringArray(R.array.tm_qing_news_lunar_days);
        String leap = calendar.get(ChineseCalendar.IS_LEAP_MONTH) == 1 ? "闰" : "";
        // MONTH is zero-based and indexes months directly; DAY_OF_MONTH is one-based, so the first
        // lunar day reads days[0].
        return "农历" + leap + months[calendar.get(Calendar.MONTH)] + days[calendar.get(Calendar.DAY_OF_MONTH) - 1];
    }
}
