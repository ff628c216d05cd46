/*
 * Signing step for this bank: pack passes the data through unchanged, the request goes to the root
 * URI with Content-Type CFCA_SIGN/1.0, and parse extracts the signature between the first <sign>
 * and </sign> tags.
 */
package kd.ebg.receipt.banks.cdrcb.dc.service.receipt.api;

import com.google.common.collect.Maps;

import java.util.Map;

import kd.bos.dataentity.resource.ResManager;
import kd.ebg.egf.common.framework.communication.ConnectionFactory;
import kd.ebg.receipt.business.receipt.atom.AbstractSignImpl;
import kd.ebg.receipt.common.framework.receipt.exception.ReceiptException;

public class SignImpl extends AbstractSignImpl {

    @Override
    public String pack() {
        return "";
    }

    public String pack(String data) {
        return data;
    }

    public String parse(String responseStr) {
        // A reply with no <sign> tag is the signing service's error, passed on as it is.
        if (!responseStr.contains("<sign>")) {
            throw new ReceiptException(ResManager.loadKDString("签名失败：", "SignImpl_0", "ebg-receipt-banks-cdrcb-dc") + responseStr);
        }
        return responseStr.split("<sign>")[1].split("</sign>")[0];
    }

    @Override
    public ConnectionFactory getConnectionFactory() {
        return super.getConnectionFactory();
    }

    @Override
    public String getConnectionURI() {
        return "/";
    }

    @Override
    public Map<String, String> getHttpHeader() {
        Map<String, String> headMap = Maps.newHashMap();
        headMap.put("Content-Type","CFCA_SIGN/1.0");
        return headMap;
    }
}
