/*
 * Stand-in for the host framework: reads and writes the current EBContext. The host sets the bank
 * parameters (login settings and frontUrl, the address of the bank's front machine) and the
 * charset from the metadata; the plug-in passes running params between its own classes.
 */
package kd.ebg.egf.common.context;

public class RequestContextUtils {

    public static String getBankParameterValue(String key) {
        return EBContext.getContext().bankParameters.get(key);
    }

    public static void setBankParameterValue(String key, String value) {
        EBContext.getContext().bankParameters.put(key, value);
    }

    public static String getRunningParam(String key) {
        return EBContext.getContext().runningParams.get(key);
    }

    public static void setRunningParam(String key, String value) {
        EBContext.getContext().runningParams.put(key, value);
    }

    public static String getCharset() {
        return EBContext.getContext().charset;
    }

    public static void setCharset(String charset) {
        EBContext.getContext().charset = charset;
    }
}
