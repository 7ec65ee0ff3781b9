/*
 * Stand-in for the image-edit screen of a module this project doesn't hold (route "/home/activity/edit_img"):
 * shows the image (img_url) and a text field; "完成" returns the text as "content", "删除图片" returns 100012.
 */
package com.ixnevex.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;

public class EditImgActivity extends BaseActivity {
    public static final int RESULT_DELETE = 100012;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        Glide.with(this).load(getIntent().getStringExtra("img_url")).into(image);
        EditText content = new EditText(this);
        content.setHint("图片说明");
        Button done = new Button(this);
        done.setText("完成");
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("content", content.getText().toString()));
            finish();
        });
        Button delete = new Button(this);
        delete.setText("删除图片");
        delete.setOnClickListener(v -> {
            setResult(RESULT_DELETE);
            finish();
        });
        root.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 400));
        root.addView(content);
        root.addView(done);
        root.addView(delete);
        setContentView(root);
    }
}
