/*
 * Plain holder for temporary credentials, their expiry, and a status or error from the server.
 */
package com.renvodex.class_app.hb_oss.oss.model;

/**
 * @desc App Server与app进行交互的实体类
 */
public class StsModel {
    public String AccessKeyId;
    public String AccessKeySecret;
    public String SecurityToken;
    public int StatusCode;
    public String ErrorCode;
    public String ErrorMessage;
    public String Expiration;
}
