/*
 * Single-method callback that hands a File to its implementer.
 */
package com.prirara.tribe.android.util.scroll;

import java.io.File;

public interface FileCallback {
    void onFile(File file);
}
