/*
 * Holds a bank reply split by Parse into a return code, an error message and an optional BCDL
 * element. success() is an exact string match of the return code against one fixed value.
 */
package kd.ebg.receipt.banks.cdrcb.dc.service.receipt.utils;

import org.jdom2.Element;

public class BankResult {

    private String retCode;
    private String errorMsg;
    private Element opResult;

    public BankResult(String retCode, String errorMsg, Element opResult) {
        this.retCode = retCode;
        this.errorMsg = errorMsg;
        this.opResult = opResult;
    }

    public boolean success() {
        return this.retCode.equals("00000000");
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public Element getOpResult() {
        return opResult;
    }
}
