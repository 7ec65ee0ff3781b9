/*
 * Shows a pushed custom message as a centered popup image. onCreate sizes the image from the
 * screen width, parses the intent's message extra into jpushData and loads its background with
 * Glide. Tapping the image calls gotoNative, which opens an activity, a fragment inside
 * WrapActivity or the H5 page and finishes the popup only after a start succeeds; the close button
 * just finishes it. onStart makes the window a transparent, full-width, content-height dialog.
 */
package com.zenbefen.android.app.yanjiang;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.higgses.news.mobile.base.util.ToastUtil;
import com.zenbefen.android.app.yanjiang.databinding.DialogPointLayoutBinding;
import com.ixnevex.fc.android.sdk.core.base.BaseActivity;
import com.ixnevex.fc.android.sdk.navi.pojo.AndroidMaps;
import com.ixnevex.fc.android.sdk.navi.ui.WrapActivity;
import com.ixnevex.tmkit.dev.track2.AutoTrackerAgent;

import java.util.Iterator;
import java.util.Map;

public class MessageDialogActivity extends BaseActivity {

    private DialogPointLayoutBinding binding;
    /**
     * Stays null when parsing fails, which gotoNative treats as nothing to open.
     */
    private CustomJpushData jpushData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogPointLayoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String message = getIntent().getStringExtra("message");
        int screenWidth = getWindowWidth(this);
        // Leaves 100 dp of margin in total. Example: 1080 px wide at density 3 gives 1080 - 300 =
        // 780 px.
        int contentWidth = screenWidth - dip2px(this, 100);
        ViewGroup.LayoutParams params = binding.ivBg.getLayoutParams();
        params.width = contentWidth;
        double pictureRatio = 0.869;
        // Height follows the fixed width-to-height ratio 0.869, so 780 px wide gives (int)(780 /
        // 0.869) = 897 px.
        int contentHeight = (int) (contentWidth / pictureRatio);
        params.height = contentHeight;
        binding.ivBg.setLayoutParams(params);

        try {
            Log.d("info", "===推送参数===" + message);
            Gson gson = new Gson();
            // A null message makes fromJson return null, so the backImg read throws and the catch
            // shows a parse-error toast.
            jpushData = gson.fromJson(message, CustomJpushData.class);
            if (!TextUtils.isEmpty(jpushData.backImg)) {
                Glide.with(this).load(jpushData.backImg).into(binding.ivBg);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToast("数据解析异常");
        }

        binding.ivBg.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            gotoNative();
        });

        binding.imageClose.setOnClickListener(view -> {
            AutoTrackerAgent.onViewClick(view);
            finish();
        });
    }

    private void gotoNative() {
        // message could not be parsed
        if (jpushData == null) {
            return;
        }
        final int jumpType = jpushData.btnJumpType;

        try {
            if (jpushData.natives) {
                if (jpushData.androidInfo != null) {
                    // Names containing Activity are started directly; every other name, including
                    // one with neither word, is treated as a fragment.
                    if (jpushData.androidInfo.src.contains("Activity")) {
                        Class c = Class.forName(jpushData.androidInfo.src);
                        Intent intent = new Intent();
                        intent.setClass(MessageDialogActivity.this, c);
                        intent.putExtra("paramStr", jpushData.androidInfo.paramStr);
                        intent.putExtra("json_parameter", jpushData.androidInfo.paramStr);
                        startActivity(intent);
                        finish();
                    } else {//Fragment
                        String title = "";
                        String src = "";
                        int showTitle = 0;
                        Bundle bundle = new Bundle();
                        // A paramStr containing [ is passed whole as json_parameter, with the
                        // message title, the src fragment and the title bar on; otherwise it is
                        // read as a map of string values.
                        if (jpushData.androidInfo.paramStr.contains("[")) {
                            title = jpushData.title;
                            src = jpushData.androidInfo.src;
                            bundle.putString("json_parameter", jpushData.androidInfo.paramStr);
                            showTitle = 1;
                        } else {
                            // Keys title, url and showTitle are taken out and each other entry
                            // becomes a bundle string. Example: title=A, url=x, showTitle=1, id=7
                            // gives title A, src x, title bar shown and bundle {id=7}.
                            Map<String, String> maps = new Gson().fromJson(jpushData.androidInfo.paramStr, AndroidMaps.class).map;
                            Iterator<Map.Entry<String, String>> entryIterator = maps.entrySet().iterator();
                            while (entryIterator.hasNext()) {
                                Map.Entry<String, String> item = entryIterator.next();
                                if (item.getKey().equals("title")) {
                                    title = item.getValue();
                                } else if (item.getKey().equals("url")) {
                                    src = item.getValue();
                                } else if (item.getKey().equals("showTitle")) {
                                    // A non-numeric value throws NumberFormatException into the
                                    // outer catch, so nothing opens and the popup stays.
                                    showTitle = Integer.parseInt(item.getValue());
                                } else {
                                    bundle.putString(item.getKey(), item.getValue());
                                }
                            }
                        }
                        // src stays empty if the map has no url key; only showTitle 1 turns the
                        // title bar on.
                        WrapActivity.start(MessageDialogActivity.this, title, src, bundle, showTitle == 1);
                        finish();
                    }
                }
            } else {
                // Same parameter JSON as the push receiver's web branch, built from jpushData.url.
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("pic_type", 1);
                jsonObject.addProperty("h5url", jpushData.url);
                jsonObject.addProperty("ext_url", 1);
                try {
                    String src = "com.pelnelix.ventures.tm_qing_news.web.H5Activity";
                    Class c = Class.forName(src);
                    Intent intent = new Intent(this, c);
                    intent.putExtra("paramStr", jsonObject.toString());
                    // Started from this activity, so no new-task flag is needed; finish runs only
                    // if the start did not throw.
                    startActivity(intent);
                    finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // A transparent background, centered gravity, full width and wrap-content height let the
        // layout float as a dialog.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);
    }

    /**
     * Reads the full display width in pixels from the default display's metrics.
     */
    private int getWindowWidth(Context context) {
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private int dip2px(Context context, float dip) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel: 100 dp at density 2.625 is
        // 262.5, and adding 0.5 gives 263.
        return (int) (dip * scale + 0.5F);
    }
}
