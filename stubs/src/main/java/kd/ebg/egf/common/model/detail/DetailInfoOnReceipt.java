/*
 * Stand-in for the host framework: one transaction detail of the day, as the bank's JSON.
 */
package kd.ebg.egf.common.model.detail;

public class DetailInfoOnReceipt {
    private final String jsonMap;

    public DetailInfoOnReceipt(String jsonMap) {
        this.jsonMap = jsonMap;
    }

    public String getJsonMap() {
        return jsonMap;
    }
}
