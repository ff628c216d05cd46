/*
 * Builds, sends and interprets one receipt download request to the bank. pack checks that the
 * receipt save path is configured, writes an XML body with root BCDL and hands it to Packer under
 * biz code 003001, while configFactory points the connection at the exchangeUri parameter. recv
 * reads the whole reply and either returns message-like text as it is or saves the bytes as a file
 * and returns "0"; parse then maps only "0" to success. pack turns off response logging and parse
 * turns it back on, so the two run as a pair.
 */
package kd.ebg.receipt.banks.cdrcb.dc.service.receipt.api;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Objects;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.cdrcb.dc.CdrcbMetaDataImpl;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.utils.Packer;
import kd.ebg.receipt.business.receipt.atom.AbstractProxyReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;
import kd.ebg.receipt.common.core.utils.EBGStringUtils;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;
import kd.ebg.receipt.common.utils.DownloadUtils;
import kd.ebg.receipt.common.utils.FileCommonUtils;

import org.jdom2.Element;

public class BankReceiptDownloadApi extends AbstractProxyReceiptImpl implements IBankReceipt {
    private static EBGLogger logger = EBGLogger.getInstance().getLogger(BankReceiptDownloadApi.class);

    /**
     * Appended to the save path in DOWN_PATH; it must be set before pack, since a null value is
     * concatenated as the text "null".
     */
    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String getDeveloper() {
        return "";
    }

    @Override
    public String getBizCode() {
        return "003001";
    }

    @Override
    public String getBizDesc() {
        return ResManager.loadKDString("回单查询下载。", "BankReceiptDownloadApi_0", "ebg-receipt-banks-cdrcb-dc");//回单查询下载。
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        // Failing here stops a request with no target directory from being sent.
        String receiptPath = RequestContextUtils.getBankParameterValue(CdrcbMetaDataImpl.RECEIPT_PATH);
        if(EBGStringUtils.isEmpty(receiptPath)) {
            throw new ReceiptException(ResManager.loadKDString("回单文件保存路径不能为空，请去回单前置机配置界面配置。","BankReceiptDownloadApi_1", "ebg-receipt-banks-cdrcb-dc"));
        }
        Element param = JDomUtils.createRoot("BCDL");
        JDomUtils.addChild(param, "ACCT_NO", bankReceiptRequest.getAccNo());
        JDomUtils.addChild(param, "TRAN_DATE", LocalDateUtil.formatDate(bankReceiptRequest.getTransDate()));
        JDomUtils.addChild(param, "TRAN_FLOW", bankReceiptRequest.getRequestStr());
        // For example, path /data/rcpt and file name a.pdf give /data/rcpt/a.pdf on a system whose
        // separator is a slash.
        JDomUtils.addChild(param, "DOWN_PATH", receiptPath + File.separator + getFileName());
        JDomUtils.addChild(param, "PAGE_SHOWNUM", "1");

        // Turns off writing the response to the log for this context; parse sets the flag back to
        // false.
        EBContext.getContext().setRemoveWriteResponseLog(true);
        return Packer.pack(getBizCode(), param);
    }

    @Override
    public void configFactory(ConnectionFactory factory) {
        super.configFactory(factory);
        factory.setHttpHeader("Content-Type", "text/xml;charset=" + RequestContextUtils.getCharset());
        factory.setUri(RequestContextUtils.getBankParameterValue("exchangeUri"));
    }

    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        EBContext.getContext().setRemoveWriteResponseLog(false);
        // Only the "0" that recv returns after saving a file counts as success; any text reply,
        // including one starting with 000000000, and "FAIL" end as failure.
        if (Objects.equals("0", responseStr)) {
            return BankReceiptResponseEB.success();
        }

        return BankReceiptResponseEB.fail();
    }

    @Override
    public String recv(InputStream inputStream) {
        // These running parameters, not the fileName field or receipt_path, decide where recv
        // writes the file.
        String savePath = RequestContextUtils.getRunningParam("savePath");
        String fileName = RequestContextUtils.getRunningParam("fileName");
        try {
            byte[] data = DownloadUtils.readInputStream(inputStream);

            // Decoded with the platform default charset only to test the leading characters; the
            // raw bytes are what gets saved.
            String text = new String(data);
            // empty or message-like responses are returned as text, anything else is the receipt file
            if(EBGStringUtils.isEmpty(text)
                    || text.startsWith("BCDL")
                    || text.startsWith("000000000")
                    || text.startsWith("EBLN")
                    || text.startsWith("N10")) {
                logger.info("响应数据：{}", text);
                return text;
            }
            // Missing directories are created first; if the file still cannot be opened, the
            // exception is caught below and "FAIL" is returned.
            File saveDir = FileCommonUtils.getFileByPath(savePath);
            if (!saveDir.exists()) {
                saveDir.mkdirs();
            }
            File file = FileCommonUtils.getFileByPath(saveDir + File.separator + fileName);
            // An existing file with the same name is overwritten.
            try (FileOutputStream fos = new FileOutputStream(file);) {
                fos.write(data);
            }

            return "0";
        } catch (Exception e) {
            // Errors are logged and not rethrown, so the caller gets "FAIL", which parse treats as
            // failure.
            logger.error("文件保存异常：" + e.getMessage(), e);
        }
        return "FAIL";
    }
}
