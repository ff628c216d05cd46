/*
 * Downloads receipt PDFs for one account and transaction date of a task, skipping files already
 * uploaded. doBiz first calls init to fetch the DownloadListDetailService bean, loads the task's
 * existing download records and indexes the successfully uploaded ones by file name. It then
 * queries the bank detail records and builds a file name from each record's TRAN_FLOW serial with
 * packFileName. A name that is already indexed reuses its record with refreshed JSON; any other
 * name is downloaded through BankReceiptDownloadApi into the backup path. Only reused records and
 * successful downloads go into the result.
 */
package kd.ebg.receipt.banks.cdrcb.dc.service.receipt.fetch;

import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;
import kd.ebg.egf.common.utils.FetchDataUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.receipt.banks.cdrcb.dc.constants.CDRCBDcConstants;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.api.BankReceiptDownloadApi;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptHandleImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceiptHandle;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleRequest;
import kd.ebg.receipt.business.receipt.bank.task.BankReceiptHandleResponseEB;
import kd.ebg.receipt.business.receipt.entity.TaskStatus;
import kd.ebg.receipt.common.constant.UploadStatusEnum;
import kd.ebg.receipt.common.framework.receipt.util.FileStorageUtil;
import kd.ebg.receipt.common.framework.services.receipt.DownloadListDetailService;
import kd.ebg.receipt.common.model.receipt.DownloadListDetail;
import kd.ebg.receipt.common.utils.SpringContextUtil;

public class BankReceiptFetchImpl extends AbstractBankReceiptHandleImpl implements IBankReceiptHandle {

    /**
     * Null until init runs; doBiz sets it again on every call.
     */
    public DownloadListDetailService downloadListDetailService;

    public void init(BankReceiptHandleRequest request) {
        this.downloadListDetailService = SpringContextUtil.getBean(DownloadListDetailService.class);
    }

    @Override
    public boolean match(BankReceiptHandleRequest request) {
        // Only tasks in PROCESSING status are accepted by this handler.
        if (request.getTaskStatus() != TaskStatus.PROCESSING.getId()) {
            return false;
        }
        return true;
    }


    @Override
    public BankReceiptHandleResponseEB doBiz(BankReceiptHandleRequest request) {
        init(request);
        List<DownloadListDetail> result = new ArrayList<>(1);

        long taskId = request.getTaskId();
        // Records already stored for this task, looked up with the task id as reference id.
        List<DownloadListDetail> downloadListDetails = downloadListDetailService.selectByRefId(taskId);
        String accNo = request.getAccNo();
        LocalDate transDate = request.getTransDate();
        String transDateStr = LocalDateUtil.formatDate(transDate);

        // Backup folder built from the bank code, account and formatted date; it reaches the
        // download call as the savePath running param.
        String bakFilePath = FileStorageUtil.getFileBakPathByAccNoAndDate(CDRCBDcConstants.BANK_VERSION_ID, accNo, transDateStr);
        //已上传成功的文件不再重复下载
        Map<String, DownloadListDetail> existMap = Maps.newHashMapWithExpectedSize(1);
        for (DownloadListDetail downloadListDetail : downloadListDetails) {
            if (downloadListDetail.getUploadFlag() == UploadStatusEnum.UPLOAD_SUCCESS.getId()) {
                existMap.put(downloadListDetail.getFileName(), downloadListDetail);
            }
        }

        // The account's currency from the request header narrows the detail query.
        String bankCurrency = request.getHeader().getAcnt().getCurrency();
        BankReceiptDownloadApi bankReceiptDownloadApi = new BankReceiptDownloadApi();
        BankReceiptRequest bankReceiptRequest = BankReceiptRequest.builder().accNo(accNo).transDate(transDate).build();
        List<DetailInfoOnReceipt> detailInfoList = FetchDataUtils.queryDetailFromReceipt(
                request.getBankVersionId(),
                request.getBankLoginId(),
                accNo, transDate, bankCurrency);
        // Suffix counts live only for this call, so a name matches an earlier run's record only if
        // the details come back in the same order.
        Map<String, Integer> countMap = Maps.newHashMapWithExpectedSize(detailInfoList.size());
        for (DetailInfoOnReceipt detailInfoOnReceipt : detailInfoList) {
            String jsonStr = detailInfoOnReceipt.getJsonMap();
            // TRAN_FLOW TO fileName and fileLink
            JSONObject jsonObject = JSONObject.parseObject(jsonStr);
            // The serial is used three times: in the file name, as the download request string,
            // and as the stored file link.
            String serialNo = jsonObject.getString("TRAN_FLOW");
            String fileName = packFileName(accNo, transDateStr, serialNo,countMap);
            if (existMap.containsKey(fileName)) {
                DownloadListDetail downloadListDetail = existMap.get(fileName);
                downloadListDetail.setReceiptJson(jsonStr);
                result.add(downloadListDetail);
            } else {
                // The API and request objects are reused across iterations, so the file name and
                // serial must be overwritten before each call.
                bankReceiptDownloadApi.setFileName(fileName);
                bankReceiptRequest.setRequestStr(serialNo);
                // Running params pass the file name and save path through the request context
                // before the download runs.
                RequestContextUtils.setRunningParam("fileName", fileName);
                RequestContextUtils.setRunningParam("savePath", bakFilePath);

                BankReceiptResponseEB receiptResponseEB = bankReceiptDownloadApi.doBiz(bankReceiptRequest);
                // Any non-success code leaves this detail out of the result, and the loop
                // continues without raising an error.
                if (receiptResponseEB.getCode() == BankReceiptResponseEB.success().getCode()) {
                    DownloadListDetail downloadListDetail = new DownloadListDetail();
                    downloadListDetail.setReceiptJson(jsonStr);
                    downloadListDetail.setFileName(fileName);
                    downloadListDetail.setFileLink(serialNo);
                    result.add(downloadListDetail);
                }
            }

        }
        // Always reports success, even when the result list is empty.
        return BankReceiptHandleResponseEB.success(result);
    }
    //同一流水号重复出现时在文件名后追加四位序号
    public String packFileName(String accNo,String transDateStr,String serialNo,Map<String, Integer> countMap){
        StringBuilder fileName = new StringBuilder();
        fileName.append(accNo).append("_");
        fileName.append(transDateStr).append("_");
        fileName.append(serialNo);
        // Example with account A, date D and serial S: the first call stores 0 and returns
        // A_D_S.pdf. The second reads 0, stores 1 and returns A_D_S_0001.pdf. The third returns
        // A_D_S_0002.pdf.
        if (countMap.containsKey(fileName.toString())){
            int recount = countMap.get(fileName.toString());
            countMap.put(fileName.toString(),recount+1);
            fileName.append("_").append(String.format("%04d",recount+1));
        }else {
            countMap.put(fileName.toString(),0);
        }
        fileName.append(".pdf");
        return fileName.toString();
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
