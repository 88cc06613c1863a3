/*
 * Holds a data list of flat records directly under the outer object, each record made of
 * twenty-six strings named for goods, vehicle, timing and the two parties' contacts and addresses.
 * Only getters exist, so values arrive reflectively and absent keys stay null.
 */
package com.obvabex.person.publish;

import java.util.List;

public class PublishDetailBean1 {
    /**
     * A list at the top level, unlike the other beans here, whose data is an object wrapping a
     * list; reading get(0) needs a null check and a size check, because an empty list throws
     * IndexOutOfBoundsException.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Static nested, so a reflective mapper can build each element without an outer instance.
     */
    public static class DataBean {
        private String tenderType;
        private String goodsType;
        private String goodsName;
        /**
         * Weight and size each come as a value string plus a separate unit string; neither is
         * parsed or checked here.
         */
        private String goodsWeight;
        private String weightUnit;
        private String goodsSize;
        private String sizeUnit;
        private String remarks;
        private String carType;
        private String carSize;
        private String carNum;
        /**
         * outDate, tenderStartTime and tenderEndTime are plain text with no format enforced, so
         * ordering them or counting down needs parsing first.
         */
        private String outDate;
        private String tenderStartTime;
        private String tenderEndTime;
        /**
         * outName/outTel and receiveName/receiveTel each pair a name with a phone string; nothing
         * checks the number's format or presence.
         */
        private String outName;
        private String outTel;
        /**
         * Province, city, county and address run from coarse to fine; joining them with + prints
         * null for any missing part.
         */
        private String outProvince;
        private String outCity;
        private String outCounty;
        private String outAddress;
        private String receiveName;
        private String receiveTel;
        private String receiveProvince;
        private String receiveCity;
        private String receiveCounty;
        private String receiveAddress;

        public String getTenderType() {
            return tenderType;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsWeight() {
            return goodsWeight;
        }

        public String getWeightUnit() {
            return weightUnit;
        }

        public String getGoodsSize() {
            return goodsSize;
        }

        public String getSizeUnit() {
            return sizeUnit;
        }

        public String getRemarks() {
            return remarks;
        }

        public String getCarType() {
            return carType;
        }

        public String getCarSize() {
            return carSize;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getOutDate() {
            return outDate;
        }

        public String getTenderStartTime() {
            return tenderStartTime;
        }

        public String getTenderEndTime() {
            return tenderEndTime;
        }

        public String getOutName() {
            return outName;
        }

        public String getOutTel() {
            return outTel;
        }

        public String getOutProvince() {
            return outProvince;
        }

        public String getOutCity() {
            return outCity;
        }

        public String getOutCounty() {
            return outCounty;
        }

        public String getOutAddress() {
            return outAddress;
        }

        public String getReceiveName() {
            return receiveName;
        }

        public String getReceiveTel() {
            return receiveTel;
        }

        public String getReceiveProvince() {
            return receiveProvince;
        }

        public String getReceiveCity() {
            return receiveCity;
        }

        public String getReceiveCounty() {
            return receiveCounty;
        }

        public String getReceiveAddress() {
            return receiveAddress;
        }
    }
}
