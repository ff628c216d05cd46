/*
 * Stand-in for the host framework: what a bank plug-in tells the host about its bank version.
 */
package kd.ebg.receipt.common.framework.bank.meta;

import java.util.List;

import kd.ebg.egf.common.framework.bank.api.IBankService;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;

public interface BankMetaDataCollector {

    void baseConfigInit();

    void metaDataInit();

    List<Class<? extends IBankService>> getBizImplClasses();

    List<BankLoginConfig> getBankLoginReceiptBaseConfig();

    BankPropertyConfig getPropertyConfig();

    boolean showAchieveWay();

    boolean isSupportTodayReceipt();
}
