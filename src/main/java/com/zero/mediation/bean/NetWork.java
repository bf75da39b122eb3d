/*
 * Describes one ad source entry: a numeric id, a priority, a placement string, a name, a cache
 * time, a delay and a cap. It has plain accessors and a toString over all seven fields.
 */
package com.zero.mediation.bean;

import androidx.room.Ignore;

import com.sydedex.json.annotations.TserializedName;

public class NetWork {

    /**
     * Stored as id but annotated adSourceId; likewise pmid is annotated sourcePlacementId and ttl
     * is annotated cacheTime, while the other four fields carry no annotation.
     */
    @TserializedName(name = "adSourceId")
    private int id;

    private int priority;

    @TserializedName(name = "sourcePlacementId")
    private String pmid;

    private String name;

    @TserializedName(name = "cacheTime")
    private int ttl;

    private int delay;

    private int cap;

    public int getCap() {
        return cap;
    }

    public int getDelay() {
        return delay;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPmid() {
        return pmid;
    }

    public int getPriority() {
        return priority;
    }

    public int getTtl() {
        return ttl;
    }

    public void setCap(int cap) {
        this.cap = cap;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPmid(String pmid) {
        this.pmid = pmid;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setTtl(int ttl) {
        this.ttl = ttl;
    }

    @Override
    public String toString() {
        return "NetWork{" +
                "id=" + id +
                ", priority=" + priority +
                ", pmid='" + pmid + '\'' +
                ", name='" + name + '\'' +
                ", ttl=" + ttl +
                ", delay=" + delay +
                ", cap=" + cap +
                '}';
    }

    /**
     * Arguments run id, priority, pmid, name, ttl, delay, cap. Several share a type, so swapping
     * two ints or the two strings compiles but stores wrong values.
     */
    public NetWork(int id, int priority, String pmid, String name, int ttl, int delay, int cap) {
        this.id = id;
        this.priority = priority;
        this.pmid = pmid;
        this.name = name;
        this.ttl = ttl;
        this.delay = delay;
        this.cap = cap;
    }

    /**
     * Carries Room's Ignore annotation, so Room skips this empty constructor; it leaves every int
     * at 0 and both strings null.
     */
    @Ignore
    public NetWork() {
    }
}
