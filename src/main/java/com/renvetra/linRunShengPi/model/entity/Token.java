/*
 * Holds token data read from JSON by Gson; token starts as an empty string, so it is not null when
 * that key is absent, and the three times are longs.
 */
package com.renvetra.linRunShengPi.model.entity;

import com.google.gson.annotations.SerializedName;

public class Token {

    public int id;
    @SerializedName("token")
    public String token = "";
    @SerializedName("refresh_token")
    public String refreshToken;
    @SerializedName("ip")
    public String ip;
    @SerializedName("device")
    public String device;
    @SerializedName("create_time")
    public long createTime;
    @SerializedName("refresh_time")
    public long refreshTime;
    @SerializedName("over_time")
    public long overTime;

}
