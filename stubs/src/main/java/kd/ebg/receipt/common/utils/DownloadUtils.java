/*
 * Stand-in for the host framework: download helpers.
 */
package kd.ebg.receipt.common.utils;

import java.io.IOException;
import java.io.InputStream;

public class DownloadUtils {

    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        try (InputStream in = inputStream) {
            return in.readAllBytes();
        }
    }
}
