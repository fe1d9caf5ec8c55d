/*
 * Callback receiving an element of type T together with its index.
 */
package com.prirara.tribe.android.util.scroll;

public interface ItemCallback<T> {
    void onItem(int index, T t);
}
