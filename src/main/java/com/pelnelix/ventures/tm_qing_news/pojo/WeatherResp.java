/*
 * Gson reply model for weather; the current temperature and conditions sit three levels down, at
 * dataBean.weather.nowWeather.
 */
package com.pelnelix.ventures.tm_qing_news.pojo;

/**
 * The weather service's reply for one area.
 */
public class WeatherResp {

    public DataBean dataBean;

    public static class DataBean {
        public Weather weather;
    }

    public static class Weather {
        public NowWeather nowWeather;
    }

    public static class NowWeather {
        public String temperature;
        public String weather;
    }
}
