package com.prirara.tribe.android.model.api;

import com.google.gson.annotations.SerializedName;

/**
 * Body of POST verifications: the phone an SMS code goes to.
 */
public class VerificationRequest {

    /**
     * No area code field here, unlike CreateUserRequest; only the number goes out.
     */
    @SerializedName("mobilePhoneNumber")
    public String mobilePhoneNumber;
}
