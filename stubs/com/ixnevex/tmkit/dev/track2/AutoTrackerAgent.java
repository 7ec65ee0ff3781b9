/* Stand-in for the maker's click-tracking agent: records a click while click events are on. */
package com.ixnevex.tmkit.dev.track2;

import android.view.View;

public class AutoTrackerAgent {
    public static void onViewClick(View view) {
        if (!AutoTracker.clickEvent) {
            return;
        }
        String name = String.valueOf(view.getId());
        try {
            name = view.getResources().getResourceEntryName(view.getId());
        } catch (Exception ignored) {
            // a view without a resource id is recorded by its number
        }
        AutoTracker.CLICKS.add(name);
    }
}
