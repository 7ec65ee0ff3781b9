/*
 * Stand-in for the maker's sign-in screen: a mobile number field; "登录" signs that number in (its digits as the
 * user id) and closes.
 */
package com.ixnevex.fc.android.sdk.core.user;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.ixnevex.fc.android.sdk.core.base.BaseActivity;

public class LoginActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText mobile = new EditText(this);
        mobile.setHint("手机号");
        mobile.setInputType(InputType.TYPE_CLASS_PHONE);
        Button login = new Button(this);
        login.setText("登录");
        login.setOnClickListener(v -> {
            String number = mobile.getText().toString().replaceAll("\\D", "");
            if (TextUtils.isEmpty(number)) {
                mobile.setError("请输入手机号");
                return;
            }
            UserManager.getInstance().setUser(new User(number, number, 0));
            setResult(RESULT_OK);
            finish();
        });
        root.addView(mobile);
        root.addView(login);
        setContentView(root);
    }
}
