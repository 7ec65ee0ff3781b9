package com.ixnevex.matrixnum.bean;

/**
 * Title and content of an information item.
 */
public class InfoDetailsPojo {
    public int code;
    public String message;
    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
