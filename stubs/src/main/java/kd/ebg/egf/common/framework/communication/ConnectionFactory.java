/*
 * Stand-in for the host framework: the connection to the bank's front machine, whose address is
 * the frontUrl bank parameter. send posts the text in the request charset to that address plus
 * the uri, with the headers set, and returns the reply.
 */
package kd.ebg.egf.common.framework.communication;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;

public class ConnectionFactory {
    private final Map<String, String> httpHeaders = new HashMap<>();
    private String uri = "/";

    public void setHttpHeader(String name, String value) {
        httpHeaders.put(name, value);
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public InputStream send(String text) throws IOException {
        URL url = new URL(RequestContextUtils.getBankParameterValue("frontUrl") + uri);
        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        httpHeaders.forEach(connection::setRequestProperty);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(text.getBytes(RequestContextUtils.getCharset()));
        }
        return connection.getInputStream();
    }
}
