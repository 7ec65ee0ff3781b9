/*
 * Stand-in for the maker's fc SDK fragment host: shows the named fragment, with the bundle as its arguments, under a
 * title bar that shows only when asked for. It also answers the action "<package>.find.normal".
 */
package com.ixnevex.fc.android.sdk.navi.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;

public class WrapActivity extends BaseActivity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_FRAGMENT = "fragment";
    public static final String EXTRA_SHOW_TITLE = "showTitle";
    public static final String EXTRA_ARGS = "args";

    public static void start(Context context, String title, String fragment, Bundle bundle, boolean showTitle) {
        Intent intent = new Intent(context, WrapActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_FRAGMENT, fragment);
        intent.putExtra(EXTRA_ARGS, bundle);
        intent.putExtra(EXTRA_SHOW_TITLE, showTitle);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView titleBar = new TextView(this);
        titleBar.setText(getIntent().getStringExtra(EXTRA_TITLE));
        titleBar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleBar.setTextColor(Color.WHITE);
        titleBar.setBackgroundColor(Color.DKGRAY);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        titleBar.setPadding(pad, pad, pad, pad);
        titleBar.setVisibility(getIntent().getBooleanExtra(EXTRA_SHOW_TITLE, false) ? View.VISIBLE : View.GONE);
        root.addView(titleBar);
        FrameLayout container = new FrameLayout(this);
        container.setId(android.R.id.widget_frame);
        root.addView(container, new LinearLayout.LayoutParams(-1, -1));
        setContentView(root);

        String name = getIntent().getStringExtra(EXTRA_FRAGMENT);
        Bundle args = getIntent().getBundleExtra(EXTRA_ARGS);
        if (name == null) {
            // opened through the action "<package>.find.normal": url names the fragment, the extras are its arguments
            name = getIntent().getStringExtra("url");
            args = getIntent().getExtras();
        }
        if (savedInstanceState == null && name != null) {
            Fragment fragment = getSupportFragmentManager().getFragmentFactory().instantiate(getClassLoader(), name);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(android.R.id.widget_frame, fragment).commitNow();
        }
    }
}
