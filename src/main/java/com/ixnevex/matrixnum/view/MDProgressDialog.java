package com.ixnevex.matrixnum.view;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A plain waiting dialog shown while a request or upload runs.
 */
public class MDProgressDialog extends Dialog {

    public MDProgressDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
