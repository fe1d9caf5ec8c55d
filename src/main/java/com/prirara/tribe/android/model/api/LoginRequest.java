/*
 * Carries the phone number and password that Gson writes as the JSON body of a login.
 */
package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST sessions.
 */
public class LoginRequest {

    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;

    @SerializedName("password")
    public String password;
}
