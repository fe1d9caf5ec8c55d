package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of PATCH users/password: the phone, the SMS code sent to it and the new password.
 */
public class PasswordResetRequest {

    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;

    @SerializedName("verifyCode")
    public String verifyCode;

    /**
     * The new password; the current one is not part of the body.
     */
    @SerializedName("password")
    public String password;
}
