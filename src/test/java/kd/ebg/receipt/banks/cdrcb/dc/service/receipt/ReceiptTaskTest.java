package kd.ebg.receipt.banks.cdrcb.dc.service.receipt;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import bankfront.BankFrontServer;
import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.api.BankReceiptDownloadApiTest;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ReceiptTaskTest {
    /**
     * The date of every task and detail; it shows as 20261215 in the expected file names and the
     * backup folder.
     */
    private static final LocalDate DATE = LocalDate.of(2026, 12, 15);

    @TempDir
    static Path dir;
    private static BankFrontServer front;
    /**
     * Record store shared with the handlers under test; each test saves under its own task ids
     * (10, or 20 and 21) so their records don't mix.
     */
    private final DownloadListDetailService service = SpringContextUtil.getBean(DownloadListDetailService.class);

    @BeforeAll
    static void startFront() throws Exception {
        // Only S0 and S1 exist at the front, so S3 in the fetch test has no receipt to download.
        front = BankReceiptDownloadApiTest.startFront(dir, "S0", "S1");
        BankReceiptDownloadApiTest.pointContextAt(front, dir);
        // The fetch test looks for backup copies under bak/CDRCB_DC/A/20261215 of this root.
        System.setProperty("ebg.receipt.root", dir.resolve("bak").toString());
    }

    @AfterAll
    static void stopFront() {
        front.stop();
    }

    /**
     * Builds a task for login L1, account A and currency CNY on DATE, the same key the details are
     * stored under with FetchDataUtils.setDetails.
     */
    private static BankReceiptHandleRequest task(long taskId, TaskStatus status) {
        return new BankReceiptHandleRequest(taskId, status.getId(), "CDRCB_DC", "L1", "A", DATE, "CNY");
    }

    private static DownloadListDetail record(String fileName) {
        DownloadListDetail record = new DownloadListDetail();
        record.setFileName(fileName);
        return record;
    }

    @Test
    void fetchReusesUploadedRecordsAndDownloadsTheOthers() {
        // A record already uploaded for task 10, so S0 is expected to be reused and not fetched
        // again; that is why no backup copy of S0 may appear.
        DownloadListDetail uploaded = record("A_20261215_S0.pdf");
        uploaded.setUploadFlag(UploadStatusEnum.UPLOAD_SUCCESS.getId());
        service.save(10L, List.of(uploaded));
        List<DetailInfoOnReceipt> details = new ArrayList<>();
        // Four details: S0 already uploaded, S1 twice and S3 missing at the front. Expected
        // result: S0 reused, the first S1 saved as A_20261215_S1.pdf, the second as
        // A_20261215_S1_0001.pdf, and S3 left out, three files in all.
        for (String serial : List.of("S0", "S1", "S1", "S3")) {
            details.add(new DetailInfoOnReceipt("{\"TRAN_FLOW\":\"" + serial + "\"}"));
        }
        FetchDataUtils.setDetails("CDRCB_DC", "L1", "A", DATE, "CNY", details);
        BankReceiptFetchImpl fetch = new BankReceiptFetchImpl();
        assertTrue(fetch.match(task(10L, TaskStatus.PROCESSING)));

        List<DownloadListDetail> files = fetch.doBiz(task(10L, TaskStatus.PROCESSING)).getDownloadListDetails();

        assertEquals(List.of("A_20261215_S0.pdf", "A_20261215_S1.pdf", "A_20261215_S1_0001.pdf"),
                files.stream().map(DownloadListDetail::getFileName).toList());
        // The reused record carries the JSON of its S0 detail.
        assertEquals("{\"TRAN_FLOW\":\"S0\"}", files.get(0).getReceiptJson());
        Path bak = dir.resolve("bak/CDRCB_DC/A/20261215");
        assertTrue(Files.exists(bak.resolve("A_20261215_S1.pdf")));
        assertTrue(Files.exists(bak.resolve("A_20261215_S1_0001.pdf")));
        assertFalse(Files.exists(bak.resolve("A_20261215_S0.pdf")));
        // The fetch handler must not take a task that is already DOWNLOADING.
        assertFalse(fetch.match(task(10L, TaskStatus.DOWNLOADING)));
    }

    @Test
    void downloadHandsBackTheRecordsStoredForTheTask() {
        DownloadListDetail stored = record("A_20261215_S1.pdf");
        service.save(20L, List.of(stored));
        // Records of another task, which must not show up in task 20's result.
        service.save(21L, List.of(record("A_20261215_S2.pdf")));
        BankReceiptDownloadImpl download = new BankReceiptDownloadImpl();
        assertTrue(download.match(task(20L, TaskStatus.DOWNLOADING)));

        List<DownloadListDetail> files = download.doBiz(task(20L, TaskStatus.DOWNLOADING)).getDownloadListDetails();

        assertEquals(1, files.size());
        // The very object that was stored is expected back, not a copy.
        assertSame(stored, files.get(0));
        assertFalse(download.match(task(20L, TaskStatus.PROCESSING)));
    }
}
