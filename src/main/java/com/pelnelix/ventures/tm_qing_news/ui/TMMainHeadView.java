/*
 * Builds the header bar at the top of a news fragment and picks one of several layouts by
 * config.topStyle. It wires each layout's logo, search, scan, camera, weather, date or points
 * views to click handlers. The constructor starts loading the publish menu into menuDataList.
 * Later matrix or camera taps show that list in a dropdown (showPopWindow) or a bottom grid
 * (showNmPopupwindow), and item taps go through popupWindowClick to navigation helpers, permission
 * prompts or a video picker. The weather styles ask for location, then either locate once or fall
 * back to config.area, and fetch the temperature for that area. menuResp, menuDataList, mArea and
 * the single popupWindow field are shared by these paths.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.ixnevex.fc.android.sdk.core.CustomPXDialog;
import com.ixnevex.fc.android.sdk.core.user.User;
import com.ixnevex.fc.android.sdk.core.user.UserManager;
import com.ixnevex.fc.android.sdk.navi.ui.WrapActivity;
import com.ixnevex.matrixnum.utils.UITools;
import com.ixnevex.matisse.Matisse;
import com.ixnevex.matisse.MimeType;
import com.ixnevex.matisse.engine.impl.GlideEngine;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.adapter.NmPopopWindowAdapter;
import com.pelnelix.ventures.tm_qing_news.adapter.PopupListAdapter;
import com.pelnelix.ventures.tm_qing_news.common.CommonUtils;
import com.pelnelix.ventures.tm_qing_news.common.NavigateUtils;
import com.pelnelix.ventures.tm_qing_news.common.NewsDataUtils;
import com.pelnelix.ventures.tm_qing_news.common.RoundTransformation;
import com.pelnelix.ventures.tm_qing_news.common.ToastUtils;
import com.pelnelix.ventures.tm_qing_news.common.UIUtils;
import com.ixnevex.matrixnum.config.ServerConfig;
import com.pelnelix.ventures.tm_qing_news.network.Api;
import com.pelnelix.ventures.tm_qing_news.pojo.MenuResp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ingxin.android.permission.PermissionX;
import me.ingxin.android.permission.strategy.ReasonStrategy;

/**
 * Create it with a fragment whose context is an Activity (setBackgroundAlpha casts it), then call
 * addHeadView once with the parent that should hold the header.
 */
public class TMMainHeadView {

    /**
     * Taken from the fragment at construction and used for inflation, toasts, intents and Glide.
     * It must be an Activity for setBackgroundAlpha to work.
     */
    private Context mContext;
    /**
     * One popup shared by both menu styles. It is built by whichever of showPopWindow or
     * showNmPopupwindow runs first, and every later show reuses that instance with the layout,
     * arrows and size it was built with.
     */
    private PopupWindow popupWindow;
    private PopupListAdapter listAdapter;
    /**
     * Last menu response whose menuResp was non-null. Its identity, effect and matrix_id decide
     * what a popup tap does. It stays null until such a response arrives.
     */
    private MenuResp menuResp;
    /**
     * Both popup adapters are given this same list instance, so loadMenu refills it in place.
     * Replacing the list would leave the adapters showing the old contents.
     */
    private List<MenuResp.MenuData> menuDataList = new ArrayList<>();
    /**
     * Root of the bottom-grid popup, kept so that every showAtLocation call can pass it as the
     * anchor.
     */
    private View view;
    /**
     * Adapter for the bottom grid. It is set only when showNmPopupwindow builds the popup and is
     * refreshed on each later show.
     */
    private NmPopopWindowAdapter nmPopopWindowAdapter;
    /**
     * Rounded-corner Glide options built once in the constructor and applied to the site logo in
     * styles 2, 3, 5, 12 and 13.
     */
    private RequestOptions requestOptions;
    /**
     * Read only by style 13 inside addHeadView, so it must be set before addHeadView to tint that
     * logo white.
     */
    private boolean isChangeHeadColor = false;
    /**
     * Needed by PermissionX and Matisse, which run their requests and results through this
     * fragment.
     */
    private Fragment mFragment;
    /**
     * At most one location client is held at a time. initLocation replaces it, and the lifecycle
     * observer releases it.
     */
    private AMapLocationClient mLocationClient;
    /**
     * Area shown and used for weather when location is refused or fails. It starts as config.area
     * and is overwritten by each located district.
     */
    private String mArea;
    /**
     * Assigned only by style 6. With any other style it stays null and updatePoint does nothing.
     */
    private TextView tvGrads;
    /**
     * Views of style 13 kept as fields; nothing else in this class reads them back.
     */
    private LinearLayout voiceHeadsearch;
    private ImageView voiceHeadLogo;
    private ImageView voiceScan;

    public TMMainHeadView(Fragment fragment) {
        this.mFragment = fragment;
        this.mContext = fragment.getContext();
        // An 8dp corner radius converted to pixels for the current screen density.
        requestOptions = new RequestOptions().transform(new RoundTransformation(CommonUtils.dip2px(mContext, 8)));
        // The location client holds its service binding and the listener, so it goes with the fragment.
        fragment.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY && mLocationClient != null) {
                mLocationClient.onDestroy();
            }
        });
        // Starting the request here gives the menu the most time to arrive before the user taps a
        // matrix or camera icon. Until it arrives those taps return silently.
        loadMenu();
    }

    public void setChangeHeadColor(boolean changeHeadColor) {
        isChangeHeadColor = changeHeadColor;
    }

    /**
     * Fetches the publish menu for the current user on an IO thread and handles the result on the
     * main thread. A failure is only printed, and the previous list is kept.
     */
    public void loadMenu(){

        Api.getInstance().service.getPublishMenu(ServerConfig.getUserId(mContext)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(menu -> {
                    // The assignment inside the condition stores menuResp whenever it is non-null,
                    // even if its list then turns out empty. In that case menuDataList is left as
                    // it was.
                    if (menu.menuResp != null && (menuResp = menu.menuResp).menuDataList != null && !menuResp.menuDataList.isEmpty()){
                        // Clearing first keeps repeated loads from stacking the extra entry. For
                        // example, three server items give a list of four, whose last item has
                        // type -1 and opens the personal matrix in popupWindowClick.
                        menuDataList.clear();
                        menuDataList.addAll(menuResp.menuDataList);
                        // 在此处插入个人矩阵
                        menuDataList.add(new MenuResp.MenuData(-1, mContext.getString(R.string.tm_qing_news_matrix_persinal_str)));
                    }
                }, e -> e.printStackTrace());

    }

    /**
     * Refreshes the style 6 points text from the current user and shows "0" when no user is logged
     * in. Callers can invoke it at any time, for example after the points change.
     */
    public void updatePoint(){
        if (tvGrads == null) return;
        User user = UserManager.getInstance().getUser();
        if (user != null) {
            tvGrads.setText(UIUtils.getPointNumber(user.getPoint()));
        }else {
            tvGrads.setText("0");
        }
    }



    public void changeHeadColor(boolean isWhite){
    }

    /**
     * Each branch inflates its layout with attachToRoot false and then adds it explicitly. A
     * topStyle value with no branch, such as 11, adds nothing to the parent.
     */
    public void addHeadView(AppConfig.Config config, ViewGroup parentView){
        View view;
        // Style 1 shows the home logo, an optional matrix icon and a search icon. The matrix icon
        // is made INVISIBLE rather than GONE, so it still takes its space in the row.
        if (config.topStyle == 1){
            view = LayoutInflater.from(mContext).inflate(R.layout.tim_qing_news_default_head, parentView, false);
            ImageView matrixa = view.findViewById(R.id.matrixa);
            ImageView logo = view.findViewById(R.id.logo);
            ImageView search = view.findViewById(R.id.search);
            Glide.with(mContext).load(config.siteHomeLogo).into(logo);
            if (config.matrixSwitch){
                matrixa.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(config.matrixLogo).into(matrixa);
            }else {
                matrixa.setVisibility(View.INVISIBLE);
            }

            CommonUtils.setImageColor(search);
            // The click handler receives config, so onMatrixClick sees the same flags the header
            // was built with.
            matrixa.setOnClickListener(v -> onMatrixClick(config, matrixa, v));
            search.setOnClickListener(v -> openSearch(v));
            parentView.addView(view);
        }else if (config.topStyle == 2){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_white_search_head, parentView, false);
            ImageView logo = view.findViewById(R.id.white_search_logo);
            LinearLayout searchBar = view.findViewById(R.id.linear_white_search);
            ImageView scan = view.findViewById(R.id.image_whitehead_scan);
            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(logo);
            searchBar.setOnClickListener(v->openSearchTwo(v));
            scan.setOnClickListener(v->onScanClick(v));
            parentView.addView(view);
        }else if (config.topStyle == 3){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_yellow_wea_head,parentView, false);
            ImageView logo = view.findViewById(R.id.yellow_wea_logo);
            TextView tvArea = view.findViewById(R.id.tv_yellow_area);
            TextView tvTemperature = view.findViewById(R.id.yellow_temperature);
            LinearLayout searchBar = view.findViewById(R.id.linear_yellow_search);
            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(logo);
            CommonUtils.setTitleColor(tvArea);
            CommonUtils.setTitleColor(tvTemperature);
            mArea = config.area;
            // The prompt shows the reason dialog before the system request. Every outcome of the
            // callback ends with both the area text and the weather request set.
            PermissionX.with(mFragment).permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(mContext,mContext.getResources().getString(R.string.tm_qing_news_permission3),mContext.getResources().getString(R.string.tm_qing_news_permission4)))
                    .setAskInterval(172800000)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted){
                            // Only a full grant of exactly one permission starts locating. Any
                            // other result falls back to the configured area.
                            if (grantedList.size() == 1) {
                                initLocation(tvArea, tvTemperature);

                            } else {
                                tvArea.setText(mArea);
                                getWeather(tvTemperature,mArea);
                            }
                        }else {
                            tvArea.setText(mArea);
                            getWeather(tvTemperature,mArea);
                        }

                    });

            searchBar.setOnClickListener(v->openSearchThree(v));
            parentView.addView(view);

        }else if (config.topStyle == 5){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_camera_head, parentView, false);
            ImageView logo = view.findViewById(R.id.camera_logo);
            LinearLayout searchBar = view.findViewById(R.id.linear_camera_search);
            ImageView camera = view.findViewById(R.id.image_camera);
            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(logo);
            Glide.with(mContext).load(config.matrixLogo).into(camera);
            CommonUtils.setImageColor(camera);
            searchBar.setOnClickListener(v->openSearchFour(v));
            camera.setOnClickListener(v->onCameraClick(config, camera, v));
            parentView.addView(view);
        }else if (config.topStyle == 4){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_wea_date_head, parentView, false);
            TextView tvDate = view.findViewById(R.id.wea_service_date);
            TextView tvWeek = view.findViewById(R.id.wea_service_weak);
            TextView tvLunarDate = view.findViewById(R.id.wea_service_date_nl);
            ImageView search = view.findViewById(R.id.wea_service_search);
            ImageView logo = view.findViewById(R.id.wea_service_logo);
            View dot = view.findViewById(R.id.dot);
            Glide.with(mContext).load(config.siteHomeLogo).into(logo);
            CommonUtils.setTitleColor(tvDate);
            CommonUtils.setTitleColor(tvWeek);
            CommonUtils.setTitleColor(tvLunarDate);
            CommonUtils.setImageColor(search);
            CommonUtils.setViewBgDrawableColor(dot);
            tvDate.setText(NewsDataUtils.getYLDate());
            tvWeek.setText(NewsDataUtils.getWeek(mContext));
            tvLunarDate.setText(NewsDataUtils.lunar(mContext));
            search.setOnClickListener(v->openSearchFive(v));
            parentView.addView(view);
        }else if (config.topStyle == 6){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_add_user_center, parentView, false);
            ImageView logo = view.findViewById(R.id.image_logo);
            LinearLayout searchBar = view.findViewById(R.id.linear_white_search);
            tvGrads = view.findViewById(R.id.tv_grads);
            ImageView userCenter = view.findViewById(R.id.image_userCenter);
            Glide.with(mContext).load(config.siteLogo).into(logo);
            User user = UserManager.getInstance().getUser();
            if (user != null){
                tvGrads.setText(UIUtils.getPointNumber( user.getPoint()));
            }
            searchBar.setOnClickListener(v->openSearchSix(v));

            userCenter.setOnClickListener(v->openUserCenter(v));
            parentView.addView(view);
        }else if (config.topStyle == 7){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_long_logo_head, parentView, false);
            ImageView logo = view.findViewById(R.id.white_long_logo);
            LinearLayout searchBar = view.findViewById(R.id.linear_white_search);
            searchBar.setOnClickListener(v->openSearchSeven(v));
            Glide.with(mContext).load(config.siteHomeLogo).into(logo);
            parentView.addView(view);
        }else if (config.topStyle == 8){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_long_short_head, parentView, false);
            ImageView logo = view.findViewById(R.id.white_short_logo);
            LinearLayout searchBar = view.findViewById(R.id.linear_white_search);
            searchBar.setOnClickListener(v->openSearchEight(v));
            Glide.with(mContext).load(config.siteLogo).into(logo);
            parentView.addView(view);
        }else if (config.topStyle == 9){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_out_qrcode_head, parentView, false);
            ImageView logo = view.findViewById(R.id.white_short_logo);
            LinearLayout searchBar = view.findViewById(R.id.linear_white_search);
            ImageView scan = view.findViewById(R.id.image_whitehead_scan);
            searchBar.setOnClickListener(v->openSearchNine(v));
            scan.setOnClickListener(v->onQrScanClick(v));
            Glide.with(mContext).load(config.siteLogo).into(logo);
            parentView.addView(view);
        }else if (config.topStyle == 10){
            // With a non-null root and no attachToRoot flag, inflate attaches the layout to
            // parentView and returns parentView itself. The lookups below therefore search the
            // whole parent, and no addView follows.
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_neimeng_head, parentView);
            ImageView logo = view.findViewById(R.id.matrixa);
            LinearLayout searchBar = view.findViewById(R.id.linear_white_search);
            ImageView camera = view.findViewById(R.id.camera);
            ImageView scan = view.findViewById(R.id.image_whitehead_scan);
            // The camera icon is tinted from config first and replaced by topRightIcon only when
            // that URL is non-empty.
            CommonUtils.setCameraColor(camera,config);
            Glide.with(mContext).load(config.siteHomeLogo).into(logo);
            if (!TextUtils.isEmpty(config.topRightIcon)){
                Glide.with(mContext).load(config.topRightIcon).into(camera);
            }
            searchBar.setOnClickListener(v->openSearchTen(v));
            // This camera icon uses onNmCameraClick, which ignores isEnableMediaV2 and shows the
            // bottom grid popup.
            camera.setOnClickListener(v->onNmCameraClick(config,v));
            scan.setOnClickListener(v->onNmScanClick(v));

        }else if (config.topStyle == 12){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_right_weather_head,parentView, false);
            ImageView logo = view.findViewById(R.id.yellow_wea_logo);
            TextView tvArea = view.findViewById(R.id.tv_yellow_area);
            TextView tvTemperature = view.findViewById(R.id.yellow_temperature);
            LinearLayout searchBar = view.findViewById(R.id.linear_yellow_search);
            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(logo);
            CommonUtils.setTitleColor(tvArea);
            CommonUtils.setTitleColor(tvTemperature);
            mArea = config.area;
            PermissionX.with(mFragment).permissions(Manifest.permission.ACCESS_FINE_LOCATION)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(mContext,mContext.getResources().getString(R.string.tm_qing_news_permission3),mContext.getResources().getString(R.string.tm_qing_news_permission4)))
                    .setAskInterval(172800000)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            initLocation(tvArea, tvTemperature);

                        } else {
                            tvArea.setText(mArea);
                            getWeather(tvTemperature,mArea);
                        }
                    });

            searchBar.setOnClickListener(v -> openSearchEleven(v));
            parentView.addView(view);
        }else if (config.topStyle == 13){
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qings_news_qr_voice_search_head, parentView, false);
            voiceHeadLogo = view.findViewById(R.id.white_search_logo);
            voiceHeadsearch = view.findViewById(R.id.linear_search);
            ImageView voice = view.findViewById(R.id.image_voice);
            voiceScan = view.findViewById(R.id.image_whitehead_scan);
            TextView searchText = view.findViewById(R.id.tv_search);
            // For a TMHeadColorMainFragment the hint uses the tab's normal color when it contains
            // '#', otherwise #999999. Any other fragment gets #C6C5C5.
            if (mFragment instanceof TMHeadColorMainFragment){
                TMHeadColorMainFragment headColorMainFragment = (TMHeadColorMainFragment) mFragment;
                String tabNormalColor = headColorMainFragment.getTabNormalColor();
                if (!TextUtils.isEmpty(tabNormalColor) && tabNormalColor.contains("#")){
                    searchText.setTextColor(Color.parseColor(tabNormalColor));
                }else {
                    searchText.setTextColor(Color.parseColor("#999999"));
                }
            }else {
                searchText.setTextColor(Color.parseColor("#C6C5C5"));
            }

            Glide.with(mContext).load(config.siteLogo).apply(requestOptions).into(voiceHeadLogo);
            // The white tint is applied only when setChangeHeadColor(true) was called before this
            // method.
            if (isChangeHeadColor){
                voiceHeadLogo.setColorFilter(Color.WHITE);
            }
            voiceHeadsearch.setOnClickListener(v->openSearchTwelve(v));
            // The voice icon only shows a short "voice search" toast.
            voice.setOnClickListener(v->showVoiceTip(v));
            voiceScan.setOnClickListener(v->onVoiceScanClick(v));
            parentView.addView(view);
        }


    }

    /**
     * Routes a tap on the style 1 matrix icon. With isEnableMediaV2 1, or with another value and
     * isEnableMedia true, it shows the dropdown with its left arrow, but only once the menu has
     * loaded. With isEnableMediaV2 2 it opens the community page with an empty title and no
     * arguments.
     */
    private void onMatrixClick(AppConfig.Config config,ImageView matrixa,View targetView) {

        if (config.isEnableMediaV2 == 1){
            if (menuDataList == null || menuDataList.isEmpty()) return;
            showPopWindow(matrixa,0);
        }else if (config.isEnableMediaV2 == 2){
            WrapActivity.start(mContext, "",
                    "com.ixnevex.community.ui.fragment.CommunityPageFragment",
                    null, false);
        }else {
            if (config.isEnableMedia) {
                if (menuDataList == null || menuDataList.isEmpty()) return;
                showPopWindow(matrixa,0);
            }
        }


    }


    /**
     * All openSearch variants start the same search activity, one per header style.
     */
    private void openSearch(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    private void openSearchTwo(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    /**
     * The scan handlers for styles 2, 9, 10 and 13 all go through qrCode, so the permission rules
     * are the same for each.
     */
    private void onScanClick(View targetView) {
        qrCode();
    }

    private void openSearchThree(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    private void openSearchFour(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    /**
     * Works like onMatrixClick but uses the right-arrow dropdown (action 1). The community page
     * opens with config.showCommunityTitle and a show_status false flag. When media is off it
     * falls back to the system camera after the camera permission is granted.
     */
    private void onCameraClick(AppConfig.Config config,ImageView camera, View targetView) {

        if (config.isEnableMediaV2 == 1){
            if (menuDataList == null || menuDataList.isEmpty()) return;
            showPopWindow(camera,1);
        }else if (config.isEnableMediaV2 == 2){
            Bundle bundle = new Bundle();
            bundle.putBoolean("show_status", false);
            WrapActivity.start(mContext, config.showCommunityTitle, "com.ixnevex.community.ui.fragment.CommunityPageFragment", bundle, true);
        }else {
            if (config.isEnableMedia) {
                if (menuDataList == null || menuDataList.isEmpty()) return;
                showPopWindow(camera,1);
            } else {
                PermissionX.with(mFragment).permissions(Manifest.permission.CAMERA)
                        .setReasonStrategy(ReasonStrategy.BeforeRequest)
                        .setReasonDialog(new CustomPXDialog(mContext,mContext.getResources().getString(R.string.tm_qing_news_permission5),mContext.getResources().getString(R.string.tm_qing_news_permission6)))
                        .setAskInterval(172800000)
                        .request((allGranted, grantedList, deniedList) -> {
                            if (allGranted) {
                                // The capture intent is started without a result callback, so any
                                // photo taken is not handed back to this class.
                                Intent takePic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                mContext.startActivity(takePic);
                            } else {
                                Toast.makeText(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                            }
                        });
            }
        }

    }

    private void openSearchFive(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    private void openSearchSix(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    /**
     * Opens the user center through an implicit intent whose action is the app package plus
     * ".find.normal". The extras carry the page class name, a JSON param of {"tmHideNavgation":1}
     * and type 1. Any exception, such as no activity matching that action, is only printed.
     */
    private void openUserCenter(View targetView) {

        try {
            String authority = mContext.getPackageName() + ".find.normal";
            Intent intent = new Intent(authority);
            Bundle bundle = new Bundle();
            bundle.putString("url", "com.pelnelix.ventures.usercenter.UserCenterNew2Fragment");
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("tmHideNavgation", 1);
            bundle.putString("param", new Gson().toJson(jsonObject));
            bundle.putInt("type", 1);
            intent.putExtras(bundle);
            mContext.startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    private void openSearchSeven(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    private void openSearchEight(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    private void openSearchNine(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    private void onQrScanClick(View targetView) {
        qrCode();
    }

    private void openSearchTen(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    /**
     * Style 10 camera tap. With isEnableMedia and a loaded menu it shows the bottom grid.
     * Otherwise it asks for the camera permission and opens the system camera, or shows the
     * permission toast if refused.
     */
    private void onNmCameraClick(AppConfig.Config config,View targetView) {
        if (config.isEnableMedia) {
            if (menuDataList == null || menuDataList.isEmpty()) return;
            showNmPopupwindow();
        } else {

            PermissionX.with(mFragment).permissions(Manifest.permission.CAMERA)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(mContext,mContext.getResources().getString(R.string.tm_qing_news_permission5),mContext.getResources().getString(R.string.tm_qing_news_permission6)))
                    .setAskInterval(172800000)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            Intent takePic = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            mContext.startActivity(takePic);
                        } else {
                            Toast.makeText(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                        }
                    });
        }
    }

    private void onNmScanClick(View targetView) {
        qrCode();
    }

    private void openSearchEleven(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    private void openSearchTwelve(View targetView) {
        mContext.startActivity(new Intent(mContext, TMNewsSearchActivity.class));
    }

    /**
     * Placeholder action for the voice icon; it only shows a toast.
     */
    private void showVoiceTip(View targetView) {
        Toast.makeText(mContext, "语音搜索", Toast.LENGTH_SHORT).show();
    }

    private void onVoiceScanClick(View targetView) {
        qrCode();
    }

    /**
     * Checks scanner permissions before opening the scanner. On API 33 and up it asks for camera
     * plus READ_MEDIA_IMAGES, below that for camera plus external storage read and write. Every
     * permission in the list must be granted.
     */
    private void qrCode() {

        List<String> permissionList = new ArrayList<>();
        permissionList.add(Manifest.permission.CAMERA);
        if (Build.VERSION.SDK_INT >= 33) {
            permissionList.add(Manifest.permission.READ_MEDIA_IMAGES);
        }else {
            permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }

        PermissionX.with(mFragment).permissions(permissionList)
                .setReasonStrategy(ReasonStrategy.BeforeRequest)
                .setReasonDialog(new CustomPXDialog(mContext,mContext.getResources().getString(R.string.tm_qing_news_permission7), mContext.getResources().getString(R.string.tm_qing_news_permission8)))
                .setAskInterval(172800000)
                .request((allGranted, grantedList, deniedList) -> {
                    if (allGranted) {
                        try {
                            // The scanner activity is looked up by class name at runtime. If that
                            // class is absent from the app, the tap only prints a stack trace.
                            Intent intent = new Intent(mContext, Class.forName("com.pelnelix.ventures.qrcode.QRActivity"));
                            mContext.startActivity(intent);
                        }catch (ClassNotFoundException e){
                            e.printStackTrace();
                        }
                    } else {
                        Toast.makeText(mContext, mContext.getResources().getString(R.string.tm_qing_news_permission_tips), Toast.LENGTH_SHORT).show();
                    }
                });

    }


    /**
     * 初始化定位
     */
    private void initLocation(TextView tvArea, TextView tvTemperature) {
        AMapLocationListener listener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(final AMapLocation location) {


                // Success means a non-null location with error code 0. The district then becomes
                // mArea, so a later failure falls back to the last good district rather than to
                // config.area.
                if (location != null && location.getErrorCode() == 0) {
                    String area = location.getDistrict();
                    mArea = area;
                    tvArea.setText(area);
                    getWeather(tvTemperature,area);
                } else {
                    ToastUtils.showToast(mContext, "获取位置信息失败");
                    tvArea.setText(mArea);
                    getWeather(tvTemperature,mArea);
                }

            }
        };

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //获取一次定位结果
        option.setOnceLocation(true);

        try {
            // A new client is created on each call and replaces the field, and the one it replaces
            // is released. A failure to create or start it is only logged, and the area and
            // weather views keep their previous text.
            if (mLocationClient != null) {
                mLocationClient.onDestroy();
            }
            mLocationClient = new AMapLocationClient(mContext);
            mLocationClient.setLocationListener(listener);
            mLocationClient.setLocationOption(option);
            // Stopping first ensures startLocation begins a new request.
            mLocationClient.stopLocation();
            mLocationClient.startLocation();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Fetches the current weather for the area on an IO thread. The main thread then writes the
     * weather text followed by the formatted temperature, for example a description plus the
     * temperature resource filled with its value. On error, or when dataBean or its weather is
     * null, the text is left unchanged.
     */
    private void getWeather(TextView tvTemperature,String area) {

        Api.getInstance().service.getWeather("http://weather.example/saas/api/getweather", area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(weather -> {
                    if (weather.dataBean!=null && weather.dataBean.weather!=null) {
                        String temp = mContext.getResources().getString(R.string.tm_qing_news_weather_temperature, weather.dataBean.weather.nowWeather.temperature);
                        tvTemperature.setText(weather.dataBean.weather.nowWeather.weather+temp);

                    }
                },e->{
                    e.printStackTrace();
                });
    }

    /**
     * Shows the dropdown menu under the anchor. action 0 selects the left arrow and offset, any
     * other value the right ones. Callers check that menuDataList is non-empty first, which also
     * means menuResp has been set.
     */
    private void showPopWindow(ImageView anchor,int action){
        // A null result from UITools.toLogin stops the flow and closes any open popup.
        if (UITools.toLogin(mContext) == null) {
            if (popupWindow != null) popupWindow.dismiss();
            return;
        }
        // An identity other than 1 goes to the asset page instead of the menu.
        if (menuResp.identity != 1) {
            NavigateUtils.navigateAsset(mContext);
            if (popupWindow != null) popupWindow.dismiss();
            return;

        }

        // The arrows and width are fixed when the popup is first built. A later call with another
        // action, or a longer menu, reuses them as built.
        if (popupWindow == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_popup_layout, null);
            ListView popupListView = view.findViewById(R.id.popup_listView);
            ImageView imageLeft = view.findViewById(R.id.image_left);
            ImageView imageRight = view.findViewById(R.id.image_right);
            if (action == 0){
                imageLeft.setVisibility(View.VISIBLE);
                imageRight.setVisibility(View.GONE);
            }else {
                imageLeft.setVisibility(View.GONE);
                imageRight.setVisibility(View.VISIBLE);
            }
            listAdapter = new PopupListAdapter(menuDataList, mContext);
            popupListView.setAdapter(listAdapter);
            popupListView.setOnItemClickListener((parent, view1, position, id) -> {
                popupWindowClick(position);
                popupWindow.dismiss();
            });
            // Width is the widest measured item, and height wraps the content. Being focusable and
            // outside-touchable lets a tap outside or the back key close it.
            popupWindow = new PopupWindow(view, measureContentWidth(listAdapter), ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
        }
        // The list may have been refilled by loadMenu since the last show, so the adapter is told
        // to rebind before showing.
        listAdapter.notifyDataSetChanged();


        if (action == 0){
            // Offsets are in pixels. Action 0 shifts 20 right with left gravity, and the other
            // action shifts 20 left and 20 down with right gravity.
            popupWindow.showAsDropDown(anchor, 20, 0, Gravity.LEFT);
        }else {
            popupWindow.showAsDropDown(anchor, -20, 20, Gravity.RIGHT);
        }

    }

    /**
     * 测量所有条目中内容的最大宽度
     *
     * @param baseAdapter adapter
     * @return 所有条目内容最大的宽度
     */
    private int measureContentWidth(PopupListAdapter baseAdapter) {
        // Each item is measured with no size limit and the largest width wins. For example, widths
        // of 120, 180 and 150 return 180, and an empty adapter returns 0.
        int maxWidth = 0;
        View view = null;
        FrameLayout tempParent = null;
        int type = 0;
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int count = baseAdapter.getCount();
        for (int i = 0; i < count; i++) {
            int positionType = baseAdapter.getItemViewType(i);
            // A recycled view is reused only while the view type stays the same. On a type change
            // it is dropped so getView never gets a view of the wrong type.
            if (positionType != type) {
                type = positionType;
                view = null;
            }

            // A throwaway parent lets getView inflate items with layout params, though they are
            // never attached to it.
            if (tempParent == null) {
                tempParent = new FrameLayout(mContext);
            }
            view = baseAdapter.getView(i, view, tempParent);
            view.measure(widthMeasureSpec, heightMeasureSpec);
            int itemWidth = view.getMeasuredWidth();
            if (itemWidth > maxWidth) {
                maxWidth = itemWidth;
            }
        }
        return maxWidth;
    }

    /**
     * Shows the menu as a full-width, five-column grid at the bottom of the screen and fades the
     * activity window while it is open. Unlike showPopWindow, the early returns do not dismiss an
     * open popup.
     */
    private void showNmPopupwindow() {
        if (UITools.toLogin(mContext) == null){
            return;
        }

        if (menuResp.identity != 1) {
            NavigateUtils.navigateAsset(mContext);
            return;

        }

        if (popupWindow == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.tm_qing_news_nm_popupwindow_layout, null);
            RecyclerView recyclerView = view.findViewById(R.id.recycler);
            // Five items per row. For example, six menu entries give one full row and a second row
            // with one item.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 5));
            nmPopopWindowAdapter = new NmPopopWindowAdapter(menuDataList);
            recyclerView.setAdapter(nmPopopWindowAdapter);
            nmPopopWindowAdapter.setOnItemClickListener(position -> {
                popupWindowClick(position);
                popupWindow.dismiss();
            });
            popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setBackgroundDrawable(mContext.getDrawable(R.drawable.tm_qing_news_nm_popupwindow_bg));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setFocusable(true);
            // The dismiss listener restores full opacity. It is only attached when this method
            // builds the popup, so a popup first built by showPopWindow has no such listener.
            popupWindow.setOnDismissListener(() -> {
                setBackgroundAlpha(1f);
            });
        }
        // Alpha 0.4 makes the activity window 40% opaque until the popup is dismissed.
        setBackgroundAlpha(0.4f);
        nmPopopWindowAdapter.notifyDataSetChanged();
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Sets the alpha of the whole activity window, which the cast requires to be an Activity.
     * FLAG_DIM_BEHIND is added on every call and is not cleared here.
     */
    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * Acts on a menu item in a fixed order: login, then type 11, then identity, then the frozen
     * check, then per-type navigation. Type 11 comes before the identity and effect checks, so it
     * works for every identity. Most branches leave dismissal to the item click listener that
     * called this method.
     */
    private void popupWindowClick(int position){
        if (UITools.toLogin(mContext) == null){
            popupWindow.dismiss();
            return;
        }
        if (menuDataList.get(position).type == 11){
            // The title is compared exactly. A match opens the "qa_politic" section, and any other
            // type 11 title opens "QA_type".
            if(TextUtils.equals("问政",menuDataList.get(position).title)){
                NavigateUtils.navigateMedia(mContext, "qa_politic");
            }else {
                NavigateUtils.navigateMedia(mContext, "QA_type");
            }
            popupWindow.dismiss();
            return;
        }
        // Non-identity users are sent to the asset page with a type name: 1 gives article, 2
        // atlas, 4 video, 99 manus, and anything else usercenter. For example, tapping type 2 here
        // opens the asset page for "atlas".
        if (menuResp.identity != 1) {
            String typeTitle;
            if (menuDataList.get(position).type == 1){
                typeTitle = "article";
            }else if (menuDataList.get(position).type == 2){
                typeTitle = "atlas";
            }else if (menuDataList.get(position).type == 4){
                typeTitle = "video";
            }else if (menuDataList.get(position).type == 99){
                typeTitle = "manus";
            }else {
                typeTitle = "usercenter";
            }
            NavigateUtils.navigateAsset(mContext,typeTitle);
            popupWindow.dismiss();
            return;

        }
        // Effect 0 blocks every creation action below and shows the account-frozen toast.
        if (menuResp.effect == 0){
            ToastUtils.showToast(mContext,"当前账号已冻结");
            popupWindow.dismiss();
            return;
        }


        if (menuDataList.get(position).type == 1) {
            NavigateUtils.navigateMedia(mContext, "article_type");

        } else if (menuDataList.get(position).type == 4) {

            // On API 33 and up only READ_MEDIA_VIDEO is requested, below that external storage
            // read and write. The picker opens only if every permission is granted.
            List<String> permissionList = new ArrayList<>();
            if (Build.VERSION.SDK_INT >= 33) {
                permissionList.add(Manifest.permission.READ_MEDIA_VIDEO);
            }else {
                permissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                permissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            }

            PermissionX.with(mFragment).permissions(permissionList)
                    .setReasonStrategy(ReasonStrategy.BeforeRequest)
                    .setReasonDialog(new CustomPXDialog(mContext,mContext.getResources().getString(R.string.tm_qing_news_permission9),mContext.getResources().getString(R.string.tm_qing_news_permission2)))
                    .setAskInterval(172800000)
                    .request((allGranted, grantedList, deniedList) -> {
                        if (allGranted) {
                            Map<String, String> map = new HashMap<>();
                            map.put("class_type", "video_type");
                            // The picker allows exactly one video, with no counter and videos
                            // only. The class_type key and the post activity name go with the
                            // request under result code 100.
                            Matisse.from(mFragment)
                                    .choose(MimeType.ofVideo())
                                    .showSingleMediaType(true)
                                    .countable(false)
                                    .maxSelectable(1)
                                    .imageEngine(new GlideEngine())
                                    .setTurnToClass("com.ixnevex.matrixnum.ui.activity.PostMediaActivity")
                                    .setKeyValues(map)
                                    .forResult(100);
                        } else {
                            ToastUtils.showToast(mContext,mContext.getResources().getString(R.string.tm_qing_news_permission_tips));
                        }
                    });

        } else if (menuDataList.get(position).type == 10) {
            NavigateUtils.navigateShort(mContext);

        } else if (menuDataList.get(position).type == 6) {
            NavigateUtils.navigateLive(mContext, "live_type",menuResp.matrix_id);

        } else if (menuDataList.get(position).type == -1) {
            NavigateUtils.navigatePersonMatrix(mContext,menuResp.matrix_id);

        }else if (menuDataList.get(position).type == 2){
            NavigateUtils.navigatePic(mContext);

        }else if (menuDataList.get(position).type == 99){
            NavigateUtils.navigateManuscript(mContext);
        }

    }

}
