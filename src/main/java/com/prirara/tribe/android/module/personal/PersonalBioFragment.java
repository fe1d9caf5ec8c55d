/*
 * Shows a member's bio text, or an empty view when there is none. The bio can arrive through
 * setBio before or after the view exists: updateBioView does nothing while binding is null, and
 * onViewReady applies the stored value once the view is created. Saving and restoring instance
 * state is handed to ActivityNavigator.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import app.navigation.ActivityNavigator;
import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.PersonalBioFragmentBinder;
import com.prirara.tribe.android.module.base.BaseFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public class PersonalBioFragment extends BaseFragment<PersonalBioFragmentBinder, BasePresenter> {
  private String bio;

  @Override protected int getLayoutId() {
    return R.layout.fragment_personal_bio;
  }

  @Override protected void initViews() {
    ActivityNavigator.injectPersonalFragment(this);
  }

  @Override public void onViewStateRestored(Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    ActivityNavigator.restorePersonalFragmentState(this, savedInstanceState);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ActivityNavigator.savePersonalFragmentState(this, outState);
  }

  @Override protected void onViewReady() {
    updateBioView();
  }

  public void setBio(String bio) {
    this.bio = bio;
    updateBioView();
  }

  private void updateBioView() {
    if (binding == null) {
      return;
    }
    // Both null and an empty string count as no bio, so the empty view is shown and the text view
    // is hidden.
    if (!TextUtils.isEmpty(bio)) {
      binding.bioText.setVisibility(View.VISIBLE);
      binding.emptyView.setVisibility(View.GONE);
      binding.bioText.setText(bio);
    } else {
      binding.bioText.setVisibility(View.GONE);
      binding.emptyView.setVisibility(View.VISIBLE);
    }
  }
}
