/*
 * Shows a matrix account's header, loaded by matrix_id and the current user id: the logo as a
 * circle, the name and the follower count. The layout comes from getLayoutId, so a subclass can
 * reuse the same loading with another layout that holds the same three view ids.
 */
package com.ixnevex.matrixnum.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.matrixnum.R;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.ixnevex.matrixnum.network.Api;
import com.ixnevex.matrixnum.utils.Disposables;
import com.ixnevex.matrixnum.utils.GlideUtils;
import com.ixnevex.matrixnum.utils.UITools;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 媒体号个人主页(旧版头部)
 */
public class PersonalMatrixActivity extends BaseActivity {
    private Disposables disposables = new Disposables();

    /**
     * Not private, so PersonalMatrixNewActivity can override it; onCreate calls it before any
     * findViewById.
     */
    protected int getLayoutId() {
        return R.layout.matrix_personal_activity;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        ImageView imageLogo = findViewById(R.id.image_logo);
        TextView mediaName = findViewById(R.id.media_name);
        TextView attentionNum = findViewById(R.id.tv_attention_num);
        // A missing extra gives id 0, which is still sent to the server.
        int matrixId = getIntent().getIntExtra("matrix_id", 0);
        disposables.add(Api.getInstance().service.getMatrixInfo(matrixId, ServerConfig.getUserId(this)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            // A non-200 code or null data shows the message and leaves the header views as laid
            // out.
            if (result.code != 200 || result.data == null) {
                UITools.toastShowLong(this, result.message);
                return;
            }
            GlideUtils.loadCircleImage(this, result.data.matrixLogo, imageLogo);
            mediaName.setText(result.data.matrixName);
            // The follower count fills the placeholder of the format string.
            attentionNum.setText(String.format(getString(R.string.matrix_like_short_attent_num), result.data.followNum));
        }, throwable -> UITools.toastShowLong(this, throwable.getMessage())));
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}
