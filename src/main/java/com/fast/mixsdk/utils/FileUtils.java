/*
 * Empties a folder tree recursively with java.io.File.
 */
package com.fast.mixsdk.utils;

import java.io.File;

public class FileUtils {
    /** Deletes everything inside the folder, keeping the folder itself. */
    public static void deleteAllInDir(String dirPath) {
        File[] files = new File(dirPath).listFiles();
        // A missing path or a plain file gives null, and the call then does nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Subfolders are emptied first, because File.delete fails on a folder that still
                // has entries.
                deleteAllInDir(file.getPath());
            }
            file.delete();
        }
    }
}
