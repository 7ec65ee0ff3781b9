/*
 * Same header screen and loading as PersonalMatrixActivity, inflated from the new layout.
 */
package com.ixnevex.matrixnum.ui.activity;

import com.ixnevex.matrixnum.R;

/**
 * 媒体号个人主页(新版头部)
 */
public class PersonalMatrixNewActivity extends PersonalMatrixActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.matrix_personal_new_activity;
    }
}
