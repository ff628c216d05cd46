/*
 * Checks how Parse reads a bank reply: the code before |, the message after it, and the BCDL XML
 * after #. A reply with only a code gives an empty message and no XML, and a code other than
 * 00000000 is not a success.
 */
package kd.ebg.receipt.banks.cdrcb.dc.service.receipt.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import kd.ebg.egf.common.context.RequestContextUtils;

import org.junit.jupiter.api.Test;

class ParseTest {

    @Test
    void readsTheCodeMessageAndBcdlOfAReply() {
        RequestContextUtils.setCharset("UTF-8");
        BankResult result = Parse.parse("00000000|ok#<BCDL><A>1</A></BCDL>");
        assertTrue(result.success());
        assertEquals("ok", result.getErrorMsg());
        assertEquals("1", result.getOpResult().getChildText("A"));

        BankResult headOnly = Parse.parse("00000000");
        assertEquals("", headOnly.getErrorMsg());
        assertNull(headOnly.getOpResult());
        assertFalse(Parse.parse("EBLN0002|no receipt").success());
    }
}
