/*
 * Stand-in for the community module's page (not held by this project): shows what it was opened with.
 */
package com.ixnevex.community.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnelix.ventures.modules.ModuleActivity;

public class CommunityPageFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView text = new TextView(getContext());
        text.setPadding(40, 40, 40, 40);
        text.setText("社区\n" + ModuleActivity.describe(getArguments()));
        return text;
    }
}
