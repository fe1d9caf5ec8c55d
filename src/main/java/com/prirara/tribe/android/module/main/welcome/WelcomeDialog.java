package com.prirara.tribe.android.module.main.welcome;

import android.app.Dialog;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;

import com.huohuashe.haizeiwang.R;
import com.prirara.tribe.android.databinding.WelcomeDialogBinder;
import com.prirara.tribe.android.model.entity.Person;
import com.prirara.tribe.android.util.Emoji;
import com.prirara.tribe.android.util.ImageUtils;
import com.prirara.tribe.android.util.SessionManager;
import com.prirara.tribe.android.util.glide.ImageLoader;

/**
 * Shown on the first opening of the home screen: greets the member by name with the avatar, and
 * shows the level and reputation of the member's profile. The button runs the listener, then
 * closes the dialog; Back closes it without the listener.
 */
public class WelcomeDialog extends Dialog {

  public WelcomeDialog(Context context, Person member, Person profile,
      View.OnClickListener listener) {
    super(context, R.style.Dialog);
    // Touches outside leave it open; only the button or Back closes it.
    setCanceledOnTouchOutside(false);
    WelcomeDialogBinder binding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_welcome, null, false);
    // The community name is read from the session when the dialog is built; the celebration emoji
    // goes after the formatted string.
    binding.titleText.setText(context.getString(R.string.welcome_to_community,
        SessionManager.getCurrentCommunity().name) + Emoji.getCelebrationEmoji());
    binding.nicknameText.setText(member.nickname);
    ImageLoader.loadImage(binding.avatarImage, member.avatar);
    // Level and reputation come from profile, not member, and the two may be different Person
    // objects.
    binding.levelImage.setImageResource(ImageUtils.getLevelIcon(profile.level));
    binding.reputationText.setText(
        context.getString(R.string.welcome_reputation, profile.reputation));
    // The listener runs before dismiss, so it runs while the dialog is still showing.
    binding.confirmButton.setOnClickListener(v -> {
      listener.onClick(v);
      dismiss();
    });
    setContentView(binding.getRoot());
  }
}
