/*
 * Uploads files to Alibaba Cloud OSS through a client built from configuration fetched from the
 * server. The configuration is cached in the companion object, so later instances skip the
 * request. Construction fetches it with a blocking call and then builds an OssService from it.
 * upload does nothing until that service exists, which initSucceed reports. After a failed init,
 * callers can call asyncInit again to retry.
 */
package com.ixnevex.matrixnum.network.oss

import android.content.Context
import android.text.TextUtils

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.common.auth.OSSAuthCredentialsProvider
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider
import com.ixnevex.matrixnum.config.ServerConfig
import com.ixnevex.matrixnum.network.Api

import kotlinx.coroutines.runBlocking

class OssUploader(private val context: Context) {
    companion object {
        /**
         * Shared by every instance and set only when a fetch returns status 200, so a failed fetch
         * is retried on the next asyncInit.
         */
        private var mOssConfig: OssConfig? = null
    }

    private var mService: OssService? = null

    init {
       asyncInit()
    }

    fun asyncInit() {
        // runBlocking holds the calling thread until the request and client setup finish, so
        // initSucceed is accurate as soon as this returns.
        runBlocking {
            if (mOssConfig == null) {
                val config = Api.service.getAliyunConfig()
                if (config.statusCode == 200) {
                    mOssConfig = config
                }
            }
            // Runs even when the fetch failed; with no cached config initOss leaves mService as it
            // was.
            initOss()
        }
    }

    fun initSucceed(): Boolean {
        return mService != null
    }

    private fun initOss(){
        val config = mOssConfig
        if(config!=null){
            var endpoint = ""
            var bucket = ""
            var stsUrl = ""
            if (!TextUtils.isEmpty(config.endpoint) &&
                !TextUtils.isEmpty(config.bucket) &&
                !TextUtils.isEmpty(config.stsUrl)
            ) {
                endpoint = config.endpoint!!
                if (!endpoint.contains("http")) {
                    endpoint = "http://$endpoint"
                }
                bucket = config.bucket!!
                stsUrl = config.stsUrl + "?domain=" + ServerConfig.mHost
            }
            var provider: OSSCredentialProvider
            // Static STS credentials from the config are used when all three are present;
            // otherwise the provider fetches credentials from stsUrl.
            if (!TextUtils.isEmpty(config.accessKeyId) &&
                !TextUtils.isEmpty(config.accessKeySecret) &&
                !TextUtils.isEmpty(config.securityToken)
            ) {
                provider = OSSStsTokenCredentialProvider(
                    config.accessKeyId,
                    config.accessKeySecret,
                    config.securityToken
                )
            } else {
                provider = OSSAuthCredentialsProvider(stsUrl)
            }

            val conf = ClientConfiguration()
            conf.connectionTimeout = 15 * 1000
            conf.socketTimeout = 15 * 1000
            conf.maxConcurrentRequest = 5
            conf.maxErrorRetry = 2

            val oss = OSSClient(context.applicationContext,endpoint,provider, conf)
            mService = OssService(oss, bucket)
        }
    }

    fun upload(objKey:String,filePath:String,onUploadListener: OnUploadListener){
        // Forwards upload events from the OSS service to the listener
        val callback = object : Callback {
            override fun onProgress(progress: Int) {
                onUploadListener.updateProgress(progress)
            }

            override fun onSuccess(url: String?) {
                onUploadListener.uploadComplete(url)
            }

            override fun onFailure(info: String?) {
                onUploadListener.uploadFail(info)
            }
        }
        // With no service built, the call is skipped and the listener gets no callback at all.
        mService?.asyncPutImage(objKey,filePath,callback)
    }


}
