/*
 * Handles receipt tasks already in the downloading state by returning the download detail records
 * stored for the task, without contacting the bank. match selects the tasks, and doBiz loads the
 * records through the Spring-managed DownloadListDetailService.
 */
package kd.ebg.receipt.banks.cdrcb.dc.service.receipt.download;

import java.util.List;

import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptDownloadImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {
    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Any status other than DOWNLOADING is rejected, so doBiz never sees such tasks through
        // this handler.
        if (request.getTaskStatus() != TaskStatus.DOWNLOADING.getId()) {
            return false;
        }
        return true;
    }

    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        DownloadListDetailService downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
        long taskId = request.getTaskId();
        // Records are looked up with the task id as their reference id; an empty list is still
        // returned as success.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        return BankReceiptHandleResponseEB.success(downloadListDetails);
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "";
    }

    @Override
    public String getBizDesc() {
        return "";
    }
}
