/*
 * Shared constants for this bank version, inherited by CdrcbMetaDataImpl; display names are loaded
 * through ResManager by resource key, so BANK_NAME and BANK_DESCRIPTION share key
 * CDRCBDcConstants_0 and resolve to the same text.
 */
package kd.ebg.receipt.banks.cdrcb.dc.constants;

import com.google.common.collect.Lists;

import java.util.List;

import kd.bos.dataentity.resource.ResManager;

public interface CDRCBDcConstants {
    String BANK_VERSION_ID = "CDRCB_DC";

    String BANK_NAME = ResManager.loadKDString("成都农商行", "CDRCBDcConstants_0", "ebg-receipt-banks-cdrcb-dc"); // 成都农商行

    String BANK_SHORT_NAME = "CDRCB";

    String BANK_VERSION_NAME = ResManager.loadKDString("成都农商行直联版", "CDRCBDcConstants_1", "ebg-receipt-banks-cdrcb-dc");// 成都农商行直联版

    String BANK_DESCRIPTION = ResManager.loadKDString("成都农商行", "CDRCBDcConstants_0", "ebg-receipt-banks-cdrcb-dc");//成都农商行

    List<String> BANK_KEY_NAMES = Lists.newArrayList();

    String FILE_SPLIT = "_";
}
