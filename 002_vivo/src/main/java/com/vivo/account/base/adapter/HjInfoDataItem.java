/*
 * A mutable holder whose source screen is fixed at construction. The other fields are filled by
 * setters, and only the id can be read back here.
 */
package com.vivo.account.base.adapter;

/**
 * One strategy or news entry of the strategy-content service as the game info screens keep it:
 * the screen it was requested from (cfrom), its title, time, id and view count.
 */
public class HjInfoDataItem {
    /**
     * Set only by the constructor; no setter changes it.
     */
    private int cfrom;
    private String title;
    private long huanjuTime;
    private String huanjuId;
    private long scanTimes;

    public HjInfoDataItem(int cfrom) {
        this.cfrom = cfrom;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /** When the entry was written, in milliseconds since 1970. */
    public void setHuanjuTime(long huanjuTime) {
        this.huanjuTime = huanjuTime;
    }

    public void setHuanjuId(String huanjuId) {
        this.huanjuId = huanjuId;
    }

    public String getHuanjuId() {
        return huanjuId;
    }

    /** How many times the entry was viewed. */
    public void setScanTimes(long scanTimes) {
        this.scanTimes = scanTimes;
    }
}
