/*
 * The start: does the host framework's part for one receipt task of this plug-in, and no more.
 * Usage: ReceiptExample <front url> <receipt_path> <account> <date yyyy-MM-dd> <currency> <serial>...
 */
package example;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.cdrcb.dc.CdrcbMetaDataImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class ReceiptExample {

    public static void main(String[] args) throws ReflectiveOperationException {
        CdrcbMetaDataImpl metaData = new CdrcbMetaDataImpl();
        metaData.metaDataInit();
        String versionId = metaData.getBankVersionID();
        System.out.println(versionId + ": " + metaData.getBankVersionName() + ", " + metaData.getExchangeProtocol()
                + ", login setting " + metaData.getBankLoginReceiptBaseConfig().get(0).getKey());
        RequestContextUtils.setCharset(metaData.getCharSet());
        RequestContextUtils.setBankParameterValue("frontUrl", args[0]);
        RequestContextUtils.setBankParameterValue(CdrcbMetaDataImpl.RECEIPT_PATH, args[1]);
        RequestContextUtils.setBankParameterValue("customerId", "EXAMPLE");
        RequestContextUtils.setBankParameterValue("exchangeUri", "/receipt");

        LocalDate transDate = LocalDate.parse(args[3]);
        List<DetailInfoOnReceipt> details = new ArrayList<>();
        for (int i = 5; i < args.length; i++) {
            details.add(new DetailInfoOnReceipt("{\"TRAN_FLOW\":\"" + args[i] + "\"}"));
        }
        FetchDataUtils.setDetails(versionId, "example", args[2], transDate, args[4], details);
        List<IBankService> services = new ArrayList<>();
        for (Class<? extends IBankService> type : metaData.getBizImplClasses()) {
            services.add(type.getDeclaredConstructor().newInstance());
        }

        BankReceiptHandleRequest task = new BankReceiptHandleRequest(1L, TaskStatus.PROCESSING.getId(), versionId,
                "example", args[2], transDate, args[4]);
        String bakPath = FileStorageUtil.getFileBakPathByAccNoAndDate(versionId, args[2], LocalDateUtil.formatDate(transDate));
        try {
            List<DownloadListDetail> files = handle(services, task);
            files.forEach(file -> System.out.println("downloaded " + file.getFileName() + " into " + bakPath));
            SpringContextUtil.getBean(DownloadListDetailService.class).save(task.getTaskId(), files);
        } catch (ReceiptException e) {
            System.err.println(e.getMessage());
            System.exit(1);
        }
        task.setTaskStatus(TaskStatus.DOWNLOADING.getId());
        handle(services, task).forEach(file -> System.out.println("stored for the task: " + file.getFileName()));
    }

    private static List<DownloadListDetail> handle(List<IBankService> services, BankReceiptHandleRequest task) {
        List<DownloadListDetail> files = new ArrayList<>();
        for (IBankService service : services) {
            if (service instanceof IBankReceiptHandle handle && handle.match(task)) {
                files.addAll(handle.doBiz(task).getDownloadListDetails());
            }
        }
        return files;
    }
}
