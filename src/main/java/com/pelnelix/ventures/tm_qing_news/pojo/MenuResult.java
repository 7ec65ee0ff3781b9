package com.pelnelix.ventures.tm_qing_news.pojo;

/**
 * The publish menu reply.
 */
public class MenuResult {
    public MenuResp menuResp;
}
