/*
 * Builds emoji strings from code points; each becomes a two-char surrogate pair.
 */
package com.prirara.tribe.android.util;

public class Emoji {

	public static String getCelebrationEmoji() {
		return new String(Character.toChars(127881));
	}

	public static String getFaceEmoji() {
		return new String(Character.toChars(128532));
	}
}
