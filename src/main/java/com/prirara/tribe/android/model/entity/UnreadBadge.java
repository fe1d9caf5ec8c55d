/*
 * Pairs a success flag with text for an unread badge.
 */
package com.prirara.tribe.android.model.entity;

public class UnreadBadge {

    public boolean success;

    public String text;

    public UnreadBadge(boolean success, String text) {
        this.success = success;
        this.text = text;
    }

}
