/*
 * Stand-in for the bank's front machine and its signing service: an HTTP server on 127.0.0.1.
 * A text posted with Content-Type CFCA_SIGN/1.0 is answered with <sign>its SHA256withRSA
 * signature</sign>, made with a key pair of this run. Any other post is a receipt request: once its
 * signature checks out over the text before it, <TRAN_FLOW>.pdf of the receipts folder is copied to
 * DOWN_PATH and its bytes are the answer; otherwise the answer is an EBLN text error.
 * Usage: BankFrontServer <port> <receipts folder>
 */
package bankfront;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.util.Base64;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.jdom2.Element;
import org.jdom2.input.SAXBuilder;

public class BankFrontServer {
    private final HttpServer server;
    private final Path receiptsDir;
    private final KeyPair keyPair;

    public BankFrontServer(int port, Path receiptsDir) throws IOException, GeneralSecurityException {
        this.receiptsDir = receiptsDir;
        this.keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws Exception {
        BankFrontServer front = new BankFrontServer(Integer.parseInt(args[0]), Paths.get(args[1]));
        System.out.println("bank front stand-in at http://127.0.0.1:" + front.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] reply;
        try {
            if ("CFCA_SIGN/1.0".equals(exchange.getRequestHeaders().getFirst("Content-Type"))) {
                Signature signature = Signature.getInstance("SHA256withRSA");
                signature.initSign(keyPair.getPrivate());
                signature.update(text.getBytes(StandardCharsets.UTF_8));
                reply = ("<sign>" + Base64.getEncoder().encodeToString(signature.sign()) + "</sign>").getBytes(StandardCharsets.UTF_8);
            } else {
                reply = receipt(text);
            }
        } catch (Exception e) {
            reply = ("EBLN9999|" + e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(200, reply.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply);
        }
    }

    private byte[] receipt(String text) throws Exception {
        int end = text.lastIndexOf("</BCDL>") + "</BCDL>".length();
        Signature signature = Signature.getInstance("SHA256withRSA");
        signature.initVerify(keyPair.getPublic());
        signature.update(text.substring(0, end).getBytes(StandardCharsets.UTF_8));
        if (!signature.verify(Base64.getDecoder().decode(text.substring(end)))) {
            return "EBLN0001|bad signature".getBytes(StandardCharsets.UTF_8);
        }
        Element bcdl = new SAXBuilder().build(new StringReader(text.substring(text.indexOf('#') + 1, end))).getRootElement();
        Path receipt = receiptsDir.resolve(bcdl.getChildText("TRAN_FLOW") + ".pdf");
        if (!Files.isRegularFile(receipt)) {
            return ("EBLN0002|no receipt " + receipt.getFileName()).getBytes(StandardCharsets.UTF_8);
        }
        Path downPath = Paths.get(bcdl.getChildText("DOWN_PATH")).toAbsolutePath();
        Files.createDirectories(downPath.getParent());
        Files.copy(receipt, downPath, StandardCopyOption.REPLACE_EXISTING);
        return Files.readAllBytes(receipt);
    }
}
