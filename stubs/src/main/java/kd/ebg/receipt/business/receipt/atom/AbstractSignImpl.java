/*
 * Stand-in for the host framework: signs a text through the bank's signing service on the front
 * machine. doBiz posts pack(data) to getConnectionURI() with getHttpHeader() and returns parse of
 * the reply.
 */
package kd.ebg.receipt.business.receipt.atom;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;

public abstract class AbstractSignImpl {

    public abstract String pack();

    public abstract String pack(String data);

    public abstract String parse(String responseStr);

    public abstract String getConnectionURI();

    public abstract Map<String, String> getHttpHeader();

    public ConnectionFactory getConnectionFactory() {
        return new ConnectionFactory();
    }

    public String doBiz(String data) {
        ConnectionFactory factory = getConnectionFactory();
        factory.setUri(getConnectionURI());
        getHttpHeader().forEach(factory::setHttpHeader);
        try (InputStream in = factory.send(pack(data))) {
            return parse(new String(in.readAllBytes(), RequestContextUtils.getCharset()));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
