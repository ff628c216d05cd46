/*
 * Stand-in for the host framework: the context of the receipt task being run, holding the bank
 * parameters, the running params and the charset that RequestContextUtils reads and writes.
 */
package kd.ebg.egf.common.context;

import java.util.HashMap;
import java.util.Map;

public class EBContext {
    private static final EBContext CONTEXT = new EBContext();

    final Map<String, String> bankParameters = new HashMap<>();
    final Map<String, String> runningParams = new HashMap<>();
    String charset;
    private boolean removeWriteResponseLog;

    public static EBContext getContext() {
        return CONTEXT;
    }

    public void setRemoveWriteResponseLog(boolean removeWriteResponseLog) {
        this.removeWriteResponseLog = removeWriteResponseLog;
    }
}
