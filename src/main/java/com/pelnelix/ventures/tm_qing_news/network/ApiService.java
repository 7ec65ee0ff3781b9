/*
 * Retrofit endpoints for the news module, each returning an Observable: app config, the user's
 * publish menu, weather and news search.
 */
package com.pelnelix.ventures.tm_qing_news.network;

import com.pelnelix.ventures.devkit.pojo.AppConfig;
import com.pelnelix.ventures.tm_qing_news.pojo.MenuResult;
import com.pelnelix.ventures.tm_qing_news.pojo.NewsSearchResp;
import com.pelnelix.ventures.tm_qing_news.pojo.WeatherResp;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface ApiService {

    @GET("news/app/config")
    Observable<AppConfig> getAppConfig();

    @GET("news/publish/menu")
    Observable<MenuResult> getPublishMenu(@Query("userId") String userId);

    @GET
    Observable<WeatherResp> getWeather(@Url String url, @Query("area") String area);

    @GET("news/search")
    Observable<NewsSearchResp> searchNews(@Query("keyword") String keyword);
}
