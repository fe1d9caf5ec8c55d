/*
 * Runs when the upgrade overlay's background fade ends. It schedules the upgrade text to appear
 * and builds a Lottie animation from the upgrade.json asset, rewriting its two image entries to
 * the icons for the old and new level before parsing. LottieCompositionListener then sets and
 * plays the result.
 */
package com.prirara.tribe.android.util;

import android.animation.Animator;
import android.app.Activity;
import android.view.View;

import com.airbnb.lottie.LottieComposition;
import com.prirara.tribe.android.databinding.UpgradeLayoutBinder;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class UpgradeAnimationListener implements Animator.AnimatorListener {
    final UpgradeLayoutBinder binding;
    final Activity activity;
    final int level;

    UpgradeAnimationListener(UpgradeLayoutBinder binding, Activity activity, int level) {

        this.binding = binding;
        this.activity = activity;
        this.level = level;
    }

    @Override public void onAnimationStart(Animator animation) {

    }

    @Override public void onAnimationEnd(Animator animation) {

        binding.animationView.setVisibility(View.VISIBLE);
        // Posted before the asset is read, so the upgrade text still fades in 800 ms later even if
        // loading the animation fails.
        binding.upgradeInfo.postDelayed(UpgradeDelayedRunnable.create(binding), 800);

        try {
            final InputStream inputStream = activity.getAssets().open("upgrade.json");

            // The whole asset is read into one buffer sized from available() and decoded as UTF-8
            // JSON.
            int size = inputStream.available();
            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            inputStream.close();

            final JSONObject object = new JSONObject(new String(buffer, "UTF-8"));
            // The image paths set below are resolved inside the images assets folder.
            binding.animationView.setImageAssetsFolder("images");
            final JSONArray array = object.optJSONArray("assets");
            // point the animation's two image assets at the previous and the new level icons
            array.optJSONObject(1).put("p", "lv" + (level - 1) + ".png");
            array.optJSONObject(0).put("p", "lv" + level + ".png");
            // For level 3, assets[1] becomes "lv2.png" and assets[0] becomes "lv3.png". Parsing
            // and playback then continue in LottieCompositionListener.
            LottieComposition.Factory.fromJson(AppUtils.getResources(), object, LottieCompositionListener.create(binding));
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override public void onAnimationCancel(Animator animation) {

    }

    @Override public void onAnimationRepeat(Animator animation) {

    }
}
