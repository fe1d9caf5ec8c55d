package com.prirara.tribe.android.client;

import com.prirara.tribe.android.util.AppUtils;

class ApiConfig {
    /**
     * Fixed once at class load. The trailing slash after v1 is needed so relative endpoint paths
     * append under it.
     */
    static final String baseUrl = AppUtils.isEnabled() ? "http://debug.service.example:" +
            "3000/v1/" : "http://api.service.example:3000/v1/";

}
