package com.pelnelix.ventures.tm_qing_news.pojo;

import java.util.List;

/**
 * The news whose titles match a search.
 */
public class NewsSearchResp {

    public List<News> newsList;

    public static class News {
        public int id;
        public String title;
    }
}
