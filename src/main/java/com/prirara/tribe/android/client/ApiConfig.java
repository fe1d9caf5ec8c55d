/*
 * Holds the client's base API URL, chosen once when the class loads.
 */
package com.prirara.tribe.android.client;

import com.prirara.tribe.android.util.AppUtils;

class ApiConfig {
    /**
     * Fixed at class initialization, so later AppUtils.isEnabled() changes won't switch hosts.
     */
    static final String baseUrl = AppUtils.isEnabled() ? "https://debug.service.example:" +
            "3000/v1/" : "https://api.service.example:3000/v1/";

}
