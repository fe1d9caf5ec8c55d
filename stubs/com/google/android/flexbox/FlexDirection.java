// Stand-in for Flexbox 0.3 (com.google.android:flexbox): FlexDirection, the main axis of a flex
// layout.
package com.google.android.flexbox;

public @interface FlexDirection {

    /** Items go left to right, rows top to bottom. */
    int ROW = 0;
}
