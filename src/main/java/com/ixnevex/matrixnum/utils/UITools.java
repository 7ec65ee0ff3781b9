/*
 * Small UI helpers: a long toast that ignores a null context, a UTF-8 string's MD5 in hex, and a
 * login check that opens the login screen when no user is stored.
 */
package com.ixnevex.matrixnum.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.ixnevex.fc.android.sdk.core.user.LoginActivity;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UITools {

    public static void toastShowLong(Context context, String text) {
        if (context == null) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }

    /**
     * @return the MD5 of the string as 32 lower-case hex digits
     */
    public static String parseStrToMd5L32(String str) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            // The positive signum and %032x keep leading zero digits, so the result is always 32
            // characters.
            return String.format("%032x", new BigInteger(1, md5));
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this case is treated as unreachable and
            // rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    /**
     * @return the logged-in user; with nobody logged in, opens the login screen and returns null
     */
    public static User toLogin(Context context) {
        User user = UserManager.getInstance().getUser();
        if (user == null) {
            Intent intent = new Intent(context, LoginActivity.class);
            // Starting an activity from a non-Activity context, such as an Application, needs
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
        return user;
    }
}
