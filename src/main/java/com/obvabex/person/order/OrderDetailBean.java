/*
 * Holds a three-level read-only tree: an outer object owns a data object, which owns a list of
 * flat records of eighteen strings. No field has a setter or constructor, so values arrive only
 * reflectively, for example from a JSON mapper, and any key absent from the input stays null.
 */
package com.obvabex.person.order;

import java.util.List;

public class OrderDetailBean {
    private DataBean data;

    /**
     * Null when the input had no data object, so callers must check it before calling getList().
     */
    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Null rather than an empty list when no list was set; guard before looping.
         */
        public List<ListBean> getList() {
            return list;
        }

        /**
         * Static, so each record can be built without an enclosing DataBean. All fields are
         * strings, even those named for prices and counts, so arithmetic must parse them and cope
         * with null or non-numeric text.
         */
        public static class ListBean {
            private String tenderType;
            private String remarks;
            private String orderNum;
            private String createDateStr;
            private String shipingNum;
            private String sizeUnit;
            private String shipingPrice;
            private String actrueCarNum;
            private String shipingTotalprice;
            /**
             * The out and receive groups each run from province down to street address; joining
             * parts with + writes the text null for a gap, so outCity "A", outCounty null and
             * outAddress "B" give "AnullB".
             */
            private String outProvince;
            private String outCity;
            private String outCounty;
            private String outAddress;
            private String receiveProvince;
            private String receiveCity;
            private String receiveCounty;
            private String receiveAddress;
            private String deliverTimeStr;

            public String getTenderType() {
                return tenderType;
            }

            public String getRemarks() {
                return remarks;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public String getShipingNum() {
                return shipingNum;
            }

            public String getSizeUnit() {
                return sizeUnit;
            }

            public String getShipingPrice() {
                return shipingPrice;
            }

            public String getActrueCarNum() {
                return actrueCarNum;
            }

            public String getShipingTotalprice() {
                return shipingTotalprice;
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

            public String getDeliverTimeStr() {
                return deliverTimeStr;
            }
        }
    }
}
