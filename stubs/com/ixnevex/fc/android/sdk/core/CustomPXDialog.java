/* Stand-in for the maker's fc SDK permission reason dialog: the reason, the permissions' names, agree and refuse. */
package com.ixnevex.fc.android.sdk.core;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import me.ingxin.android.permission.dialog.ReasonDialog;

public class CustomPXDialog extends ReasonDialog {
    private final Button positive;
    private final Button negative;

    public CustomPXDialog(Context context, String message, String permissionNames) {
        super(context);
        setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(permissionNames);
        TextView text = new TextView(context);
        text.setText(message);
        negative = new Button(context);
        negative.setText("拒绝");
        positive = new Button(context);
        positive.setText("同意");
        root.addView(title);
        root.addView(text);
        root.addView(negative);
        root.addView(positive);
        setContentView(root);
    }

    @Override
    public View getPositiveButton() {
        return positive;
    }

    @Override
    public View getNegativeButton() {
        return negative;
    }
}
