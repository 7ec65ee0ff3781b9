/*
 * Follows or unfollows a media account through the shared Api service. The request runs on the io
 * scheduler, and its result reaches the callback on the main thread: onSucc for code 200, onFail
 * for any other code or for a network error.
 */
package com.ixnevex.matrixnum.utils;

import android.content.Context;

import com.ixnevex.matrixnum.bean.BaseResult;
import com.ixnevex.matrixnum.bean.Matrixlist;
import com.ixnevex.matrixnum.network.Api;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 关注/取消关注媒体号
 */
public class FollowUtils {

    /**
     * Receives the outcome of followOrCancel, always on the main thread.
     */
    public interface FollowCallBack {
        void onSucc(Matrixlist matrix, String message);

        void onFail(String reason);
    }

    /**
     * isFollow 为1时取消关注, 否则关注
     */
    public static void followOrCancel(Context context, int matrixId, String userId, int isFollow, FollowCallBack callBack) {
        // Only 1 picks cancel; any other value, 0 included, follows.
        Observable<BaseResult<Matrixlist>> call = isFollow == 1
                ? Api.getInstance().service.cancelFollowMatrix(matrixId, userId)
                : Api.getInstance().service.followMatrix(matrixId, userId);
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(result -> {
            if (result.code == 200) {
                callBack.onSucc(result.data, result.message);
            } else {
                callBack.onFail(result.message);
            }
        }, throwable -> callBack.onFail(throwable.getMessage()));
    }
}
