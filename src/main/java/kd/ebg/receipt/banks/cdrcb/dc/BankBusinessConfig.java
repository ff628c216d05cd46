/*
 * Supplies the property configuration for this bank version: it reports the version ID from the
 * shared constants and returns only the base class's additional property items as the complete
 * item list.
 */
package kd.ebg.receipt.banks.cdrcb.dc;

import java.util.List;

import kd.ebg.receipt.banks.cdrcb.dc.constants.CDRCBDcConstants;
import kd.ebg.receipt.common.framework.properties.BankPropertyConfig;
import kd.ebg.receipt.common.framework.properties.PropertyConfigItem;

public class BankBusinessConfig extends BankPropertyConfig {

    public String getBankVersionID() {
        return CDRCBDcConstants.BANK_VERSION_ID;
    }

    public List<PropertyConfigItem> getAllPropertyConfigItems() {
        return getBankAddtionalPropertyConfigItems();
    }
}
