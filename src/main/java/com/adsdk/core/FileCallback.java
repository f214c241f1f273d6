/*
 * Single-method callback that hands a File to its implementer.
 */
package com.adsdk.core;

import java.io.File;

public interface FileCallback {
    void onFileReady(File file);
}
