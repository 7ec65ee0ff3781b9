/*
 * Backs an HTML editor screen by loading info details on the IO dispatcher and uploading picked
 * files to OSS. uploadImg names each upload by the file's MD5 plus an extension and records the
 * local path in imgMaps or coverMaps. On success it replaces that path with the returned URL, so
 * the maps show which local files now have a remote URL.
 */
package com.ixnevex.matrixnum.vm

import android.app.Application
import android.text.TextUtils
import android.util.Log

import com.ixnevex.fc.android.sdk.core.base.BaseViewModel
import com.ixnevex.fc.android.sdk.core.user.UserManager
import com.ixnevex.matrixnum.bean.InfoDetailsPojo
import com.ixnevex.matrixnum.callback.OnUploadCallback
import com.ixnevex.matrixnum.network.oss.OnUploadListener
import com.ixnevex.matrixnum.network.oss.OssUploader
import com.ixnevex.matrixnum.respository.HtmlEditorRepository
import com.ixnevex.matrixnum.utils.FileUtils
import com.ixnevex.matrixnum.utils.UITools

import java.io.File
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class HtmlEditorViewModel(application: Application) : BaseViewModel(application) {
    private val mRepository:HtmlEditorRepository = HtmlEditorRepository()
    private val ossUploader: OssUploader
    val imgMaps : HashMap<String,String> = hashMapOf()
    val coverMaps : HashMap<String,String> = hashMapOf()

    init {
         // Building the uploader fetches the OSS config synchronously, so creating this view model
         // waits on that request.
         ossUploader = OssUploader(application.applicationContext)
    }

    fun getInfomatDetails(infoId:String): Flow<InfoDetailsPojo> = flow { emit(mRepository.getInfoDetails(infoId)) }.flowOn(Dispatchers.IO)

    fun uploadImg(filePath:String,position:Int,onUploadCallback: OnUploadCallback){
        val user = UserManager.getInstance().user
        // Uploads need a logged-in user with an id; otherwise a toast asks the user to log in and
        // nothing is recorded.
        if (user == null || TextUtils.isEmpty(user.id)) {
            UITools.toastShowLong(getApplication(),"请先登陆")
            return
        }
        var objKey = FileUtils.getFileMD5(File(filePath))
        // Positions 1 and 3 are images and anything else is video: a file hashing to abc at
        // position 3 gets the key abc.jpg in coverMaps.
        objKey = if(position==1||position==3) "$objKey.jpg" else "$objKey.mp4"
        if(position==1){
            imgMaps[objKey] = filePath
        }
        if(position==3){
            coverMaps[objKey] = filePath
        }
        if(!ossUploader.initSucceed()){
            // Retries init for the next attempt and drops this upload, though its map entry keeps
            // the local path.
            ossUploader.asyncInit()
            UITools.toastShowLong(getApplication(),"上传初始化失败,稍后再试")
            return
        }
        ossUploader.upload(objKey,filePath,object :OnUploadListener{
            override fun updateProgress(percent: Int) {
                Log.d("info","====上传进度===$percent")
            }

            override fun uploadComplete(info: String?) {
                if(position==1){
                    imgMaps.entries.forEach{
                        // Every key found in the returned URL takes that URL as its value; only
                        // existing keys are overwritten, so the map is not structurally changed
                        // during iteration.
                        if(info?.contains(it.key) == true){
                            imgMaps[it.key] = info
                        }
                    }
                }else if(position==3){
                    coverMaps.entries.forEach{
                        if(info?.contains(it.key) == true){
                            coverMaps[it.key] = info
                        }
                    }
                }
                onUploadCallback.onSuccess(info,position)
            }

            override fun uploadFail(info: String?) {
                onUploadCallback.onFailer(info,position)
            }

        })
    }

}
