/*
 * Reply object returned by both followMatrix and cancelFollowMatrix.
 */
package com.ixnevex.matrixnum.bean;

/**
 * 关注/取消关注后该媒体号的状态
 */
public class Matrixlist {
    public int matrixId;
    public int followNum;
    //是否已关注 1已关注
    public int isFollow;
}
