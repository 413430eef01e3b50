/*
 * Plain holder for membership status: a deadline string and three boolean flags, readable directly
 * or through accessors; unset flags default to false and the deadline to null.
 */
package com.evbedex.cleaner.data;

import androidx.annotation.Keep;

@Keep
public class VipBean {

    public String commodityDeadline;

    public boolean member;

    public boolean permanentMember;

    public boolean thresholdStatus;

    public String getCommodityDeadline() {
        return commodityDeadline;
    }

    /**
     * Uses a get prefix where the other boolean accessors use is, so callers must use this exact
     * name.
     */
    public boolean getPermanentMember() {
        return permanentMember;
    }

    public boolean isMember() {
        return member;
    }

    public boolean isThresholdStatus() {
        return thresholdStatus;
    }

    public void setCommodityDeadline(String commodityDeadline) {
        this.commodityDeadline = commodityDeadline;
    }

    public void setMember(boolean member) {
        this.member = member;
    }

    public void setPermanentMember(boolean permanentMember) {
        this.permanentMember = permanentMember;
    }

    public void setThresholdStatus(boolean thresholdStatus) {
        this.thresholdStatus = thresholdStatus;
    }
}
