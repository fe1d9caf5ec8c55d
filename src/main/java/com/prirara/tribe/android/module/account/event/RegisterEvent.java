package com.prirara.tribe.android.module.account.event;

/**
 * Posted when a new user has been created, so the screens of the registration flow close.
 */
public class RegisterEvent {
}
