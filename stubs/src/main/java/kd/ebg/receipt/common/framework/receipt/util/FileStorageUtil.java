/*
 * Stand-in for the host framework: where receipt files are backed up, <root>/<bank>/<account>/<date>
 * under the root that the system property ebg.receipt.root names (the temporary folder if unset).
 */
package kd.ebg.receipt.common.framework.receipt.util;

import java.nio.file.Paths;

public class FileStorageUtil {

    public static String getFileBakPathByAccNoAndDate(String bankVersionId, String accNo, String date) {
        String root = System.getProperty("ebg.receipt.root", System.getProperty("java.io.tmpdir"));
        return Paths.get(root, bankVersionId, accNo, date).toString();
    }
}
