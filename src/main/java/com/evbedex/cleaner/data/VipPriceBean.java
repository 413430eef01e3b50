/*
 * Nested price data: the outer object holds a list of LevelToPackageListBean, each pairing an int
 * memberLevelType with a list of PackageDtoListBean entries that describe a commodity by id,
 * description, tag and effective days. InnerBuyBean is a separate holder with an id, name,
 * timeliness and unit price, and nothing in these classes links to it. Every class uses private
 * fields with getters and setters, and lists stay null until they are set.
 */
package com.evbedex.cleaner.data;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class VipPriceBean {

    private List<LevelToPackageListBean> levelToPackageList;

    /**
     * Returns the stored list itself, so changes the caller makes are visible through this object;
     * the result is null if the list was never set.
     */
    public List<LevelToPackageListBean> getLevelToPackageList() {
        return levelToPackageList;
    }

    public void setLevelToPackageList(List<LevelToPackageListBean> levelToPackageList) {
        this.levelToPackageList = levelToPackageList;
    }

    @Keep
    public static class LevelToPackageListBean {


        private int memberLevelType;

        private List<PackageDtoListBean> packageDtoList;

        public int getMemberLevelType() {
            return memberLevelType;
        }

        public List<PackageDtoListBean> getPackageDtoList() {
            return packageDtoList;
        }

        public void setMemberLevelType(int memberLevelType) {
            this.memberLevelType = memberLevelType;
        }

        public void setPackageDtoList(List<PackageDtoListBean> packageDtoList) {
            this.packageDtoList = packageDtoList;
        }

    }

    @Keep
    public static class PackageDtoListBean {


        /**
         * Reads as 0 when never set, since an int cannot hold null.
         */
        private int effectiveDay;

        private String commodityDesc;

        private String commodityId;

        private String commodityTag;

        public String getCommodityDesc() {
            return commodityDesc;
        }

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityTag() {
            return commodityTag;
        }

        public int getEffectiveDay() {
            return effectiveDay;
        }

        public void setCommodityDesc(String commodityDesc) {
            this.commodityDesc = commodityDesc;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public void setCommodityTag(String commodityTag) {
            this.commodityTag = commodityTag;
        }

        public void setEffectiveDay(int effectiveDay) {
            this.effectiveDay = effectiveDay;
        }
    }

    @Keep
    public static class InnerBuyBean {

        private String commodityId;

        private String commodityName;

        private int timeliness;

        /**
         * Held as a double, so fractional amounts are subject to binary floating-point rounding.
         */
        private double unitPrice;

        public String getCommodityId() {
            return commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public int getTimeliness() {
            return timeliness;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public void setCommodityId(String commodityId) {
            this.commodityId = commodityId;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public void setTimeliness(int timeliness) {
            this.timeliness = timeliness;
        }

        public void setUnitPrice(double unitPrice) {
            this.unitPrice = unitPrice;
        }
    }
}
