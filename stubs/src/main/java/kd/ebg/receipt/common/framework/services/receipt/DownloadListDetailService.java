/*
 * Stand-in for the host framework: keeps receipt file records in memory by reference id, the id
 * of the task they belong to.
 */
package kd.ebg.receipt.common.framework.services.receipt;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kd.ebg.receipt.common.model.receipt.DownloadListDetail;

public class DownloadListDetailService {
    private final Map<Long, List<DownloadListDetail>> detailsByRefId = new ConcurrentHashMap<>();

    public List<DownloadListDetail> selectByRefId(long refId) {
        return new ArrayList<>(detailsByRefId.getOrDefault(refId, Collections.emptyList()));
    }

    public void save(long refId, List<DownloadListDetail> details) {
        detailsByRefId.put(refId, new ArrayList<>(details));
    }
}
