package kd.ebg.receipt.banks.cdrcb.dc.service.receipt.api;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import bankfront.BankFrontServer;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.utils.Packer;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

import org.jdom2.Element;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

public class BankReceiptDownloadApiTest {
    /**
     * The bytes of every receipt the front holds; the success case compares the saved file with
     * them byte for byte.
     */
    private static final byte[] PDF = "%PDF-1.4 receipt".getBytes(StandardCharsets.US_ASCII);

    @TempDir
    static Path dir;
    private static BankFrontServer front;

    @BeforeAll
    static void startFront() throws Exception {
        front = startFront(dir, "F1");
    }

    @AfterAll
    static void stopFront() {
        front.stop();
    }

    @BeforeEach
    void pointContextAtFront() {
        pointContextAt(front, dir);
    }

    /** Starts the bank front stand-in on a free port of 127.0.0.1, holding a receipt for each serial. */
    public static BankFrontServer startFront(Path dir, String... serials) throws Exception {
        // Receipts sit under receipts/ of the given folder, each as <serial>.pdf, the name the
        // front looks up from TRAN_FLOW.
        Path receipts = Files.createDirectories(dir.resolve("receipts"));
        for (String serial : serials) {
            Files.write(receipts.resolve(serial + ".pdf"), PDF);
        }
        // Port 0 lets the system pick a free port; callers read the chosen one back with getPort.
        return new BankFrontServer(0, receipts);
    }

    /** Sets the request context as the host does for a task of this bank version. */
    public static void pointContextAt(BankFrontServer front, Path dir) {
        RequestContextUtils.setCharset("UTF-8");
        // The front's address; customerId C001 is the value the packing test expects in the
        // header.
        RequestContextUtils.setBankParameterValue("frontUrl", "http://127.0.0.1:" + front.getPort());
        // receipt_path is the login setting the metadata describes; refusesAnEmptyReceiptPath
        // overwrites it with an empty text.
        RequestContextUtils.setBankParameterValue("receipt_path", dir.resolve("front").toString());
        RequestContextUtils.setBankParameterValue("customerId", "C001");
        RequestContextUtils.setBankParameterValue("exchangeUri", "/receipt");
    }

    private static BankReceiptResponseEB download(String serial, Path savePath) {
        BankReceiptDownloadApi api = new BankReceiptDownloadApi();
        api.setFileName(serial + ".pdf");
        RequestContextUtils.setRunningParam("savePath", savePath.toString());
        RequestContextUtils.setRunningParam("fileName", serial + ".pdf");
        BankReceiptRequest request = BankReceiptRequest.builder().accNo("A1").transDate(LocalDate.of(2026, 12, 15)).build();
        request.setRequestStr(serial);
        return api.doBiz(request);
    }

    @Test
    void savesAReceiptTheFrontHoldsAndFailsForOneItLacksOrCannotSave() throws Exception {
        Path savePath = dir.resolve("bak");
        assertEquals(BankReceiptResponseEB.success().getCode(), download("F1", savePath).getCode());
        assertArrayEquals(PDF, Files.readAllBytes(savePath.resolve("F1.pdf")));

        // The front holds no F2, so the call gives the failure code and writes no file.
        assertEquals(BankReceiptResponseEB.fail().getCode(), download("F2", savePath).getCode());
        assertFalse(Files.exists(savePath.resolve("F2.pdf")));

        // A plain file given as savePath, so the receipt cannot be saved below it; the call must
        // report failure and not throw.
        Path notAFolder = Files.write(dir.resolve("not-a-folder"), PDF);
        assertEquals(BankReceiptResponseEB.fail().getCode(), download("F1", notAFolder).getCode());
    }

    @Test
    void refusesAnEmptyReceiptPath() {
        // Blanked in the shared context; pointContextAtFront restores it before the next test.
        RequestContextUtils.setBankParameterValue("receipt_path", "");
        assertThrows(ReceiptException.class, () -> download("F1", dir.resolve("bak")));
    }

    @Test
    void packsTheHeaderTheXmlAndItsSignature() {
        Element param = JDomUtils.createRoot("BCDL");
        JDomUtils.addChild(param, "TRAN_FLOW", "F1");
        String packed = Packer.pack("003001", param);

        // Expected layout: transaction code, customer id, a 17-digit field and ALL, then # and the
        // compact XML, with the signature straight after. Group 1 is the signed text and group 2
        // the signature.
        Matcher matcher = Pattern.compile("(003001\\|C001\\|\\d{17}\\|ALL#<BCDL><TRAN_FLOW>F1</TRAN_FLOW></BCDL>)(.+)")
                .matcher(packed);
        assertTrue(matcher.matches(), packed);
        // Signing group 1 again must give the same text, since SHA256withRSA signatures are
        // deterministic for the one key pair the front makes per run.
        assertEquals(new SignImpl().doBiz(matcher.group(1)), matcher.group(2));
        // A reply with an EBLN error code in place of <sign> must be refused with
        // ReceiptException.
        assertThrows(ReceiptException.class, () -> new SignImpl().parse("EBLN9999|no key"));
    }
}
