/*
 * Gson-mapped push registration record holding a server id, user id, creation time, a type code
 * matching one of the two TYPE_ constants, and the device token read from the token key.
 */
package com.dralafen.files.clean.guard.model;

import com.dralafen.files.clean.guard.common.serial.JsonModel;
import com.google.gson.annotations.SerializedName;

public class PushResult extends JsonModel {

    public static final int TYPE_XIAOMI = 1;
    public static final int TYPE_UMENG = 2;

    @SerializedName("id")
    public int id;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("create_time")
    public long createTime;

    /**
     * 1: xiaomi, 2:umeng
     */
    @SerializedName("type")
    public int type;

    @SerializedName("token")
    public String deviceToken;

}
