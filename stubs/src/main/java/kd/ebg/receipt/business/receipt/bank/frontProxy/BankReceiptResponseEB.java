/*
 * Stand-in for the host framework: the outcome of one receipt request.
 */
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptResponseEB {
    private static final int SUCCESS = 0;
    private static final int FAIL = 1;

    private final int code;

    private BankReceiptResponseEB(int code) {
        this.code = code;
    }

    public static BankReceiptResponseEB success() {
        return new BankReceiptResponseEB(SUCCESS);
    }

    public static BankReceiptResponseEB fail() {
        return new BankReceiptResponseEB(FAIL);
    }

    public int getCode() {
        return code;
    }
}
