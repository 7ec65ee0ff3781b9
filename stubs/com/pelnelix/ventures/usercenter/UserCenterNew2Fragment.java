/*
 * Stand-in for the user centre module's page (not held by this project): shows the signed-in user
 * and what it was opened with.
 */
package com.pelnelix.ventures.usercenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.pelnelix.ventures.modules.ModuleActivity;

public class UserCenterNew2Fragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        User user = UserManager.getInstance().getUser();
        TextView text = new TextView(getContext());
        text.setPadding(40, 40, 40, 40);
        text.setText("用户中心\n" + (user == null ? "未登录" : "用户 " + user.getId() + " 积分 " + user.getPoint())
                + "\n" + ModuleActivity.describe(getArguments()));
        return text;
    }
}
