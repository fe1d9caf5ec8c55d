/*
 * Stateless singleton listener for Branch session setup; each init result, referring parameters
 * and error alike, is forwarded to SplashActivity.onBranchInit, whose body is empty, so nothing is
 * acted on.
 */
package com.prirara.tribe.android.module.main;

import org.json.JSONObject;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

final class BranchDeepLinkHandler implements Branch.BranchReferralInitListener {
    private static final BranchDeepLinkHandler INSTANCE = new BranchDeepLinkHandler();

    private BranchDeepLinkHandler() {
    }

    public static Branch.BranchReferralInitListener getInstance() {
        return INSTANCE;
    }

    @Override
    public void onInitFinished(JSONObject referringParams, BranchError error) {
        SplashActivity.onBranchInit(referringParams, error);
    }
}
