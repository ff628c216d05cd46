/*
 * Builds a signed request message. The header joins the business code, the customerId bank
 * parameter, the current timestamp and ALL with pipes. After a '#' comes param's XML without
 * indentation or line separators, in the request charset. SignImpl signs this whole text, and the
 * signature is appended with no separator.
 */
package kd.ebg.receipt.banks.cdrcb.dc.service.receipt.utils;

import java.time.LocalDateTime;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.LocalDateUtil;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.receipt.banks.cdrcb.dc.service.receipt.api.SignImpl;

import org.jdom2.Element;

public class Packer {

    public static String pack(String bsnCode, Element param){
        String customerId = RequestContextUtils.getBankParameterValue("customerId");

        StringBuilder sb = new StringBuilder();
        sb.append(bsnCode).append("|").
                append(customerId).append("|").
                append(formatDateTime(LocalDateTime.now())).append("|").
                append("ALL").append("#").
                append(JDomUtils.root2StringNoIndentLineNoSeparator(param, RequestContextUtils.getCharset()));

        // Signing must wait until header and body are complete, because the signature covers
        // exactly that text.
        String signResult = new SignImpl().doBiz(sb.toString());
        sb.append(signResult);
        return sb.toString();
    }

    public static String formatDateTime(LocalDateTime date) {
        // Year through milliseconds with no separators, giving a 17-digit timestamp.
        return LocalDateUtil.formatLocalDateTime(date, "yyyyMMddHHmmssSSS");
    }

}
