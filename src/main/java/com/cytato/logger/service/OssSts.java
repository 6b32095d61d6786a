/*
 * Data holder for the token endpoint's reply: the storage endpoint and bucket, plus the temporary
 * key id, secret and security token that LogFileUpLoadService passes to
 * OSSStsTokenCredentialProvider.
 */
package com.cytato.logger.service;

public class OssSts {

    /**
     * OssServer is the endpoint given to OSSClient; OssBucket names the bucket in each
     * PutObjectRequest.
     */
    private String OssServer;
    private String OssBucket;
    private int status;
    /**
     * The key id, secret and SecurityToken make up one credential, and all three are needed to
     * build the provider.
     */
    private String AccessKeyId;
    private String AccessKeySecret;
    private String Expiration;
    private String SecurityToken;

    public String getOssServer() {
        return OssServer;
    }

    public void setOssServer(String ossServer) {
        OssServer = ossServer;
    }

    public String getOssBucket() {
        return OssBucket;
    }

    public void setOssBucket(String ossBucket) {
        OssBucket = ossBucket;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAccessKeyId() {
        return AccessKeyId;
    }

    public void setAccessKeyId(String accessKeyId) {
        AccessKeyId = accessKeyId;
    }

    public String getAccessKeySecret() {
        return AccessKeySecret;
    }

    public void setAccessKeySecret(String accessKeySecret) {
        AccessKeySecret = accessKeySecret;
    }

    public String getExpiration() {
        return Expiration;
    }

    public void setExpiration(String expiration) {
        Expiration = expiration;
    }

    public String getSecurityToken() {
        return SecurityToken;
    }

    public void setSecurityToken(String securityToken) {
        SecurityToken = securityToken;
    }
}
