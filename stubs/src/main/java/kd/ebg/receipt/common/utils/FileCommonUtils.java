/*
 * Stand-in for the host framework: file helpers.
 */
package kd.ebg.receipt.common.utils;

import java.io.File;

public class FileCommonUtils {

    public static File getFileByPath(String path) {
        return new File(path);
    }
}
