package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST users: the phone, the password, the SMS code sent to the phone and the nickname.
 */
public class CreateUserRequest {

    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;

    @SerializedName("areaCode")
    public String areaCode;

    @SerializedName("password")
    public String password;

    /**
     * The code from the SMS that POST verifications sent to this phone.
     */
    @SerializedName("verifyCode")
    public String verifyCode;

    @SerializedName("nickName")
    public String nickName;
}
