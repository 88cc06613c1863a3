/*
 * Holds a data object that owns a list of flat records of thirteen strings each. Fields have only
 * getters, so they are filled reflectively and stay null when absent. Callers go through
 * getData(), then getList(), then the per-record getters, checking each step for null.
 */
package com.obvabex.person.order;

import java.util.List;

public class OrderManagerBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        /**
         * Null, not empty, when no list was set; guard before iterating.
         */
        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String orderNum;
            private String createDateStr;
            /**
             * orderTransStatus and payStatus are raw text with no decoding here; comparing with
             * the literal first, as "x".equals(s), avoids a NullPointerException when the field is
             * missing.
             */
            private String orderTransStatus;
            private String outCity;
            private String receiveCity;
            private String goodsName;
            private String shipingNum;
            private String sizeUnit;
            private String carType;
            private String carWeight;
            private String carNum;
            private String payStatus;

            public String getId() {
                return id;
            }

            public String getOrderNum() {
                return orderNum;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public String getOrderTransStatus() {
                return orderTransStatus;
            }

            public String getOutCity() {
                return outCity;
            }

            public String getReceiveCity() {
                return receiveCity;
            }

            public String getGoodsName() {
                return goodsName;
            }

            public String getShipingNum() {
                return shipingNum;
            }

            public String getSizeUnit() {
                return sizeUnit;
            }

            public String getCarType() {
                return carType;
            }

            public String getCarWeight() {
                return carWeight;
            }

            public String getCarNum() {
                return carNum;
            }

            public String getPayStatus() {
                return payStatus;
            }
        }
    }
}
