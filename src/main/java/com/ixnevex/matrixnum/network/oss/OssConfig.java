package com.ixnevex.matrixnum.network.oss;

/**
 * Upload config from the server: where the OSS bucket is and how to get credentials.
 */
public class OssConfig {
    public int statusCode;
    public String endpoint;
    public String bucket;
    public String stsUrl;
    public String accessKeyId;
    public String accessKeySecret;
    public String securityToken;
}
