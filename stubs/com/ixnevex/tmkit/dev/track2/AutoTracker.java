/* Stand-in for the maker's click-tracking kit: started by the fc SDK; records clicks while click events are on. */
package com.ixnevex.tmkit.dev.track2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class AutoTracker {
    /** The clicks recorded so far, as the clicked views' resource names (or ids). */
    public static final List<String> CLICKS = new ArrayList<>();
    private static boolean initSucceed;
    static boolean clickEvent;

    public static void init(Context context) {
        initSucceed = true;
    }

    public static boolean isInitSucceed() {
        return initSucceed;
    }

    public static void enableClickEvent(boolean enable) {
        clickEvent = enable;
    }
}
