/*
 * Hosts the home header. Once the view exists, it fetches the app config and builds a
 * TMMainHeadView for it. When tabNormalColor is set, it paints the container in the theme colour
 * and calls setChangeHeadColor(true) before addHeadView. Each resume calls updatePoint and
 * loadMenu on the head, and the config request is disposed when the view is destroyed.
 */
package com.pelnelix.ventures.tm_qing_news.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixnevex.fc.android.sdk.core.config.Config;
import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.R;
import com.pelnelix.ventures.tm_qing_news.network.Api;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home screen: the header of the app's configured style. A configured tab colour gives the
 * header the theme colour, with the logo in white.
 */
public class TMHeadColorMainFragment extends Fragment {

    /**
     * Null until the config arrives, so onResume skips the refresh before the first reply.
     */
    private TMMainHeadView headView;
    /**
     * Exposed through getTabNormalColor; null until the config arrives.
     */
    private String tabNormalColor;
    private Disposable disposable;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tm_qing_news_head_color_main_fragment, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        LinearLayout headContainer = view.findViewById(R.id.head_container);
        disposable = Api.getInstance().service.getAppConfig()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(appConfig -> {
                    AppConfig.Config config = appConfig.config;
                    tabNormalColor = config.tabNormalColor;
                    headView = new TMMainHeadView(this);
                    // An empty or null tabNormalColor keeps the layout's own background and skips
                    // setChangeHeadColor.
                    if (!TextUtils.isEmpty(tabNormalColor)) {
                        headContainer.setBackgroundColor(Config.getInstance().getThemeColor());
                        headView.setChangeHeadColor(true);
                    }
                    headView.addHeadView(config, headContainer);
                }, Throwable::printStackTrace);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (headView != null) {
            headView.updatePoint();
            headView.loadMenu();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (disposable != null) {
            // Disposing keeps a late reply from touching the views of a destroyed layout.
            disposable.dispose();
        }
    }

    public String getTabNormalColor() {
        return tabNormalColor;
    }
}
