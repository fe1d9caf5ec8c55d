/*
 * Null-tolerant size checks, plus conversion between a string list and one comma-separated string;
 * join and split share the "," separator, so each reverses the other for items that contain no
 * comma.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

public class CollectionUtils {

  public static boolean isEmpty(Collection collection) {

    return collection == null || collection.size() == 0;
  }

  public static int size(Collection collection) {

    return collection == null ? 0 : collection.size();
  }

  /**
   * Appends every item followed by a comma and then deletes the last character, so ["a","b"]
   * becomes "a,b"; srcs must not be null.
   */
  public static String join(List<String> srcs) {

    if (srcs.size() == 0) {
      return "";
    }

    StringBuilder builder = new StringBuilder();
    for (String s : srcs) {
      builder.append(s).append(",");
    }
    builder.deleteCharAt(builder.length() - 1);
    return builder.toString();
  }

  /**
   * Null or empty input gives a new mutable list; otherwise "a,b," gives [a, b] because
   * String.split drops trailing empty parts, and that list is fixed-size.
   */
  public static List<String> split(String src) {

    return !TextUtils.isEmpty(src) ? Arrays.asList(src.split(",")) : new ArrayList<String>();
  }
}
