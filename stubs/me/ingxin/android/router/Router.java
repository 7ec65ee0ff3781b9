/*
 * Stand-in for the unserved me.ingxin router: build(path) names a registered screen; start(fragment) opens it with the
 * extras put and hands its result to the callback. The one route the app uses belongs to a module this project
 * doesn't hold; its stand-in screen is registered here.
 */
package me.ingxin.android.router;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import java.util.HashMap;
import java.util.Map;

public class Router {
    private static final Map<String, String> ROUTES = new HashMap<>();

    static {
        ROUTES.put("/home/activity/edit_img", "com.ixnevex.home.ui.EditImgActivity");
    }

    private final String path;
    private final Bundle extras = new Bundle();
    private ActivityResultCallback<ActivityResult> callback;

    private Router(String path) {
        this.path = path;
    }

    public static Router build(String path) {
        return new Router(path);
    }

    public Router putString(String key, String value) {
        extras.putString(key, value);
        return this;
    }

    public Router setActivityResultCallback(ActivityResultCallback<ActivityResult> callback) {
        this.callback = callback;
        return this;
    }

    public void start(Fragment fragment) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> start(fragment));
            return;
        }
        String className = ROUTES.get(path);
        if (className == null || fragment.getContext() == null) {
            return;
        }
        Intent intent = new Intent().setClassName(fragment.requireContext(), className).putExtras(extras);
        ResultFragment result = new ResultFragment();
        result.intent = intent;
        result.callback = callback;
        fragment.getChildFragmentManager().beginTransaction().add(result, "router").commitNow();
    }

    /** Starts the screen for a result and hands the result on, then leaves. */
    public static class ResultFragment extends Fragment {
        Intent intent;
        ActivityResultCallback<ActivityResult> callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (intent == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            startActivityForResult(intent, 1);
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (callback != null) {
                callback.onActivityResult(new ActivityResult(resultCode, data));
            }
        }
    }
}
