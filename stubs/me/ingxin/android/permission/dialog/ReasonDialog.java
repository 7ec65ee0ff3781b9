/* Stand-in for the unserved me.ingxin permission library: a dialog telling why permissions are asked, with agree/refuse buttons. */
package me.ingxin.android.permission.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

public abstract class ReasonDialog extends Dialog {
    public ReasonDialog(Context context) {
        super(context);
    }

    public abstract View getPositiveButton();

    public abstract View getNegativeButton();
}
