/*
 * Describes this bank version to the receipt framework: its fixed name, version and protocol
 * settings, the three service classes that handle receipts, its property config and one login
 * setting for where receipt files are stored. metaDataInit fills the descriptive fields from the
 * constants this class inherits by implementing CDRCBDcConstants.
 */
package kd.ebg.receipt.banks.cdrcb.dc;

import com.google.common.collect.Lists;

import java.util.List;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.framework.conf.BankLoginConfigUtil;
import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.cdrcb.dc.constants.CDRCBDcConstants;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;
import kd.ebg.receipt.common.framework.bank.meta.BankMetaDataCollector;
import kd.ebg.receipt.common.framework.bank.meta.template.FBEMetaDataTemplate;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public  class CdrcbMetaDataImpl extends FBEMetaDataTemplate implements BankMetaDataCollector, CDRCBDcConstants {


    /**
     * Key of the login setting built below; BankReceiptDownloadApi reads the same key,
     * "receipt_path", to build the download path and refuses to pack a request when its value is
     * empty.
     */
    public final static String RECEIPT_PATH = "receipt_path";

    @Override
    public void baseConfigInit() {

    }

    @Override
    public void metaDataInit() {
        setBankName(BANK_NAME);
        setBankVersionID(BANK_VERSION_ID);
        setBankShortName(BANK_SHORT_NAME);
        setBankVersionName(BANK_VERSION_NAME);
        setDescription(BANK_DESCRIPTION);
        setKeyNames(BANK_KEY_NAMES);
        setExchangeProtocol("HTTP");
        setTimeOut(3);
        setCharSet("UTF-8");
    }

    public List<Class<? extends IBankService>> getBizImplClasses() {
        return Lists.newArrayList(FileReceiptImpl.class, BankReceiptFetchImpl.class, BankReceiptDownloadImpl.class);
    }


    /**
     * Builds the single multilingual login setting for the absolute path on the front machine
     * where receipt files are saved.
     */
    public List<BankLoginConfig> getBankLoginReceiptBaseConfig() {
        return Lists.newArrayList(BankLoginConfigUtil.getMlBankLoginConfig(
                RECEIPT_PATH,
                new MultiLangEnumBridge("回单文件保存路径", "CDRCBDcConstants_2", "ebg-receipt-banks-cdrcb-dc"),  // 回单文件保存路径
                new MultiLangEnumBridge("回单文件保存在前置机的硬盘绝对路径。", "CDRCBDcConstants_3", "ebg-receipt-banks-cdrcb-dc"),
                "", false, true));
    }

    @Override
    public BankPropertyConfig getPropertyConfig() {
        return new BankBusinessConfig();
    }

    @Override
    public boolean showAchieveWay() {
        return false;
    }

    @Override
    public boolean isSupportTodayReceipt() {
        return true;
    }
}
