/*
 * Stand-in for the host framework: builds a bank login setting. The description, default value
 * and flags only shape the host's settings page, which this stand-in does not have.
 */
package kd.ebg.egf.common.framework.conf;

import kd.ebg.egf.common.framework.lang.MultiLangEnumBridge;
import kd.ebg.egf.common.model.bank.login.BankLoginConfig;

public class BankLoginConfigUtil {

    public static BankLoginConfig getMlBankLoginConfig(String key, MultiLangEnumBridge name, MultiLangEnumBridge description,
            String defaultValue, boolean encrypted, boolean required) {
        return new BankLoginConfig(key, name);
    }
}
