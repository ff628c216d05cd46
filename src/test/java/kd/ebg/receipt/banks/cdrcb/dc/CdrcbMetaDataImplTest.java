/*
 * Checks the metadata that this bank version gives to the host once metaDataInit has run. It
 * covers the version id and names, the HTTP protocol and UTF-8 charset, and the service classes in
 * a fixed order. It also covers the single receipt_path login setting, the type of the property
 * config and the two feature flags.
 */
package kd.ebg.receipt.banks.cdrcb.dc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.download.BankReceiptDownloadImpl;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.fetch.BankReceiptFetchImpl;
import kd.ebg.receipt.business.receipt.query.FileReceiptImpl;

import org.junit.jupiter.api.Test;

class CdrcbMetaDataImplTest {

    @Test
    void describesTheBankVersion() {
        CdrcbMetaDataImpl metaData = new CdrcbMetaDataImpl();
        metaData.metaDataInit();

        assertEquals("CDRCB_DC", metaData.getBankVersionID());
        assertEquals("成都农商行", metaData.getBankName());
        assertEquals("CDRCB", metaData.getBankShortName());
        assertEquals("成都农商行直联版", metaData.getBankVersionName());
        assertEquals("HTTP", metaData.getExchangeProtocol());
        assertEquals("UTF-8", metaData.getCharSet());
        // List equality also checks the order of the three classes, which matters where callers
        // try each class in turn and collect what each returns.
        assertEquals(List.of(FileReceiptImpl.class, BankReceiptFetchImpl.class, BankReceiptDownloadImpl.class),
                metaData.getBizImplClasses());
        List<BankLoginConfig> loginConfigs = metaData.getBankLoginReceiptBaseConfig();
        assertEquals(1, loginConfigs.size());
        assertEquals("receipt_path", loginConfigs.get(0).getKey());
        // loadKDString goes through ResManager, which in the stubs returns the default text
        // unchanged, so this compares that default text.
        assertEquals("回单文件保存路径", loginConfigs.get(0).getName().loadKDString());
        // assertInstanceOf checks the type and also returns the cast config, so its version id can
        // be read in the same line.
        assertEquals("CDRCB_DC", assertInstanceOf(BankBusinessConfig.class, metaData.getPropertyConfig()).getBankVersionID());
        assertFalse(metaData.showAchieveWay());
        assertTrue(metaData.isSupportTodayReceipt());
    }
}
