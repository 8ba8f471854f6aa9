package com.dratavik.mcbcashier.base.http.bean;

/**
 * Upload policy from getAliOssPolicy: OssUtils posts the picture to host with these form fields.
 * dir is the key prefix.
 */
public class OssBean {

    /**
     * Sent as the OSSAccessKeyId form field.
     */
    private String accessid;
    private String policy;
    private String signature;
    /**
     * Prefix of the upload key. With dir "img/", millis 1234 and file "a.jpg", the key is
     * "img/1234_a.jpg".
     */
    private String dir;
    /**
     * The picture's URL is host + "/" + key.
     */
    private String host;

    public String getAccessid() {
        return accessid;
    }

    public String getPolicy() {
        return policy;
    }

    public String getSignature() {
        return signature;
    }

    public String getDir() {
        return dir;
    }

    public String getHost() {
        return host;
    }
}
