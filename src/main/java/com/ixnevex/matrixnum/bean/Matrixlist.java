package com.ixnevex.matrixnum.bean;

import java.util.List;

/**
 * 媒体号接口的返回: 关注/取消关注返回该媒体号(data), 列表返回 list
 */
public class Matrixlist {
    public int statusCode;
    public String message;
    public AreaMatrix data;
    public List<AreaMatrix> list;
}
