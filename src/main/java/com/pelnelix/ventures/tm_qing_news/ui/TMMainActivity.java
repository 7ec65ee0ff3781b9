package com.pelnelix.ventures.tm_qing_news.ui;

import android.os.Bundle;

import com.ixnevex.fc.android.sdk.navi.ui.WrapActivity;

/**
 * The launcher: the fragment host showing the home screen.
 */
public class TMMainActivity extends WrapActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra(EXTRA_FRAGMENT, TMHeadColorMainFragment.class.getName());
        super.onCreate(savedInstanceState);
    }
}
