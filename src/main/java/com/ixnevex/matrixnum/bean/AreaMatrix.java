/*
 * Plain fields filled from the server's media account replies; isFollow and isJump are int flags,
 * not booleans.
 */
package com.ixnevex.matrixnum.bean;

/**
 * 媒体号
 */
public class AreaMatrix {
    public int matrixId;
    public String matrixName;
    public String matrixLogo;
    public int followNum;
    //是否已关注 1已关注
    public int isFollow;
    //是否跳转androidAddress 1跳转
    public int isJump;
    public String androidAddress;
    public String androidParams;
}
