/*
 * Stand-in for the host framework: holds the transaction details that the host was given, by bank
 * version, login, account, date and currency, and answers the plug-in's query for them.
 */
package kd.ebg.egf.common.utils;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.egf.common.model.detail.DetailInfoOnReceipt;

public class FetchDataUtils {
    private static final Map<List<Object>, List<DetailInfoOnReceipt>> DETAILS = new ConcurrentHashMap<>();

    public static void setDetails(String bankVersionId, String bankLoginId, String accNo, LocalDate transDate,
            String currency, List<DetailInfoOnReceipt> details) {
        DETAILS.put(Arrays.asList(bankVersionId, bankLoginId, accNo, transDate, currency), new ArrayList<>(details));
    }

    public static List<DetailInfoOnReceipt> queryDetailFromReceipt(String bankVersionId, String bankLoginId, String accNo,
            LocalDate transDate, String currency) {
        return new ArrayList<>(DETAILS.getOrDefault(Arrays.asList(bankVersionId, bankLoginId, accNo, transDate, currency),
                Collections.emptyList()));
    }
}
