/*
 * Splits a bank reply into a header and an XML body. The text before the first '#', or the whole
 * reply if there is none, is split on '|' into a return code and an optional error message. Any
 * BCDL fragment is parsed as XML.
 */
package kd.ebg.receipt.banks.cdrcb.dc.service.receipt.utils;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;

import org.jdom2.Element;

public class Parse {

    public static BankResult parse(String responseStr){
        String headStr = responseStr.indexOf("#") != -1?responseStr.substring(0, responseStr.indexOf("#")):responseStr;
        String[] result = headStr.split("\\|");
        String retCode = result[0];
        // A header with no '|' gives an empty error message instead of failing.
        String errorMsg = result.length < 2?"":result[1];
        Element opResult = null;
        int index = responseStr.indexOf("<BCDL>");
        if(index != -1) {
            // Adding 7, the length of "</BCDL>", keeps the closing tag inside the substring.
            String opResultStr = responseStr.substring(index, responseStr.indexOf("</BCDL>") + 7);
            opResult = JDomUtils.string2Root(opResultStr, RequestContextUtils.getCharset());
        }

        return new BankResult(retCode, errorMsg, opResult);
    }
}
