/*
 * Stand-in for the unserved me.ingxin permission library: permissions already held call back at once; otherwise the
 * reason dialog (if set, BeforeRequest) shows first, then the system is asked and the callback gets the granted and
 * denied lists. After a denial the same permissions aren't asked again within the ask interval.
 */
package me.ingxin.android.permission;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import me.ingxin.android.permission.dialog.ReasonDialog;
import me.ingxin.android.permission.strategy.ReasonStrategy;

public class PermissionX {
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();
    private ReasonStrategy reasonStrategy;
    private ReasonDialog reasonDialog;
    private long askInterval;

    private PermissionX(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionX with(Fragment fragment) {
        return new PermissionX(fragment.requireActivity());
    }

    public static PermissionX with(FragmentActivity activity) {
        return new PermissionX(activity);
    }

    public PermissionX permissions(String... permissions) {
        return permissions(Arrays.asList(permissions));
    }

    public PermissionX permissions(List<String> permissions) {
        this.permissions.addAll(permissions);
        return this;
    }

    public PermissionX setReasonStrategy(ReasonStrategy reasonStrategy) {
        this.reasonStrategy = reasonStrategy;
        return this;
    }

    public PermissionX setReasonDialog(ReasonDialog reasonDialog) {
        this.reasonDialog = reasonDialog;
        return this;
    }

    public PermissionX setAskInterval(long askInterval) {
        this.askInterval = askInterval;
        return this;
    }

    public void request(RequestCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        split(activity, permissions, granted, denied);
        if (denied.isEmpty()) {
            callback.onResult(true, granted, denied);
            return;
        }
        long deniedAt = prefs(activity).getLong(key(denied), 0);
        if (deniedAt > 0 && System.currentTimeMillis() - deniedAt < askInterval) {
            callback.onResult(false, granted, denied);
            return;
        }
        if (reasonDialog != null && reasonStrategy == ReasonStrategy.BeforeRequest) {
            reasonDialog.getPositiveButton().setOnClickListener(v -> {
                reasonDialog.dismiss();
                ask(callback);
            });
            reasonDialog.getNegativeButton().setOnClickListener(v -> {
                reasonDialog.dismiss();
                prefs(activity).edit().putLong(key(denied), System.currentTimeMillis()).apply();
                callback.onResult(false, granted, denied);
            });
            reasonDialog.show();
        } else {
            ask(callback);
        }
    }

    private void ask(RequestCallback callback) {
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = permissions.toArray(new String[0]);
        fragment.callback = callback;
        activity.getSupportFragmentManager().beginTransaction().add(fragment, "permissionx").commitNow();
    }

    private static void split(Context context, List<String> permissions, List<String> granted, List<String> denied) {
        for (String permission : permissions) {
            boolean held = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
            (held ? granted : denied).add(permission);
        }
    }

    private static String key(List<String> denied) {
        return String.join(",", new TreeSet<>(denied));
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("permissionx", Context.MODE_PRIVATE);
    }

    /** Asks the system and hands the answer to the callback, then leaves. */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        RequestCallback callback;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (permissions == null) {
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            requestPermissions(permissions, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] names, @NonNull int[] results) {
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            split(requireContext(), Arrays.asList(permissions), granted, denied);
            if (!denied.isEmpty()) {
                prefs(requireContext()).edit().putLong(key(denied), System.currentTimeMillis()).apply();
            }
            FragmentManager manager = getParentFragmentManager();
            manager.beginTransaction().remove(this).commitAllowingStateLoss();
            callback.onResult(denied.isEmpty(), granted, denied);
        }
    }
}
