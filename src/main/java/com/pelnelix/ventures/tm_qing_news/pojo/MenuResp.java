package com.pelnelix.ventures.tm_qing_news.pojo;

import java.util.List;

/**
 * The publish menu and the current user's standing: identity 1 may publish, effect 0 is frozen.
 */
public class MenuResp {

    public List<MenuData> menuDataList;
    public int identity;
    public int effect;
    public int matrix_id;

    public static class MenuData {
        public int type;
        public String title;

        public MenuData(int type, String title) {
            this.type = type;
            this.title = title;
        }
    }
}
