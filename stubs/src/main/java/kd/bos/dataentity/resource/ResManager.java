/*
 * Stand-in for the host framework: multilingual resources. The host looks the key up in the
 * project's resource bundle; this stand-in has no bundles and gives the default text.
 */
package kd.bos.dataentity.resource;

public class ResManager {

    public static String loadKDString(String text, String key, String project) {
        return text;
    }
}
