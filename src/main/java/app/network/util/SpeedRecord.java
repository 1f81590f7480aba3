/*
 * A plain holder with no logic: every column stays a String, and nothing is parsed or checked
 * here.
 */
package app.network.util;

/**
 * One stored speed test run, as HistoryOfSpeedtest reads it from tbl_HistoryConnection and
 * HistoryAdapter shows it.
 */
public class SpeedRecord {
    /** Type column: "1" for Wi-Fi, "0" otherwise. */
    public String networkType;
    /** Connection_name column. */
    public String network;
    /** Date column. */
    public String date;
    /** Time column, shown beside the date. */
    public String time;
    /**
     * Ping, download and upload keep their column text unchanged, e.g. "31 ms", "31.50" and
     * "31.25" for the 31st run in HistoryTest.
     */
    public String ping;
    public String download;
    public String upload;
    /** Speed column: the link speed shown during the run. */
    public String linkSpeed;
}
