package com.prirara.tribe.android.module.account.event;

/**
 * Posted when the password has been reset, so the screens of the reset flow close.
 */
public class ResetPasswordEvent {
}
