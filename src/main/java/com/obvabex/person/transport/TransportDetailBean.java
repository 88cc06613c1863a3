/*
 * Holds an int code beside a data object that owns a list of records of nineteen strings each.
 * Only getters exist, so every value comes in reflectively; absent string keys stay null and an
 * absent code reads 0. Callers walk getData(), getList(), then each record, checking for null at
 * each step.
 */
package com.obvabex.person.transport;

import java.util.List;

public class TransportDetailBean {
    /**
     * Primitive, so a missing code and an explicit 0 look the same.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Null rather than empty when no list was set; loops need a guard.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String tenderType;
            private String orderDetailsNum;
            private String createDateStr;
            private String driverName;
            private String carCode;
            /**
             * actualNum is a string kept apart from its sizeUnit; showing or summing it needs
             * parsing and a null check.
             */
            private String actualNum;
            private String sizeUnit;
            private String deliverTimeStr;
            /**
             * Both address groups run from province down to street; joining with + writes null for
             * a gap, so "A", null, "B" give "AnullB".
             */
            private String outProvince;
            private String outCity;
            private String outCounty;
            private String outAddress;
            private String receiveProvince;
            private String receiveCity;
            private String receiveCounty;
            private String receiveAddress;
            /**
             * Text, not a number, so totals need parsing and a guard for null or non-numeric
             * values.
             */
            private String shipingTotalprice;
            /**
             * imageUrl and imageHeadUrl are kept exactly as received; nothing here adds a host or
             * checks the form, and either may be null.
             */
            private String imageUrl;
            private String imageHeadUrl;

            public String getTenderType() {
                return tenderType;
            }

            public String getOrderDetailsNum() {
                return orderDetailsNum;
            }

            public String getCreateDateStr() {
                return createDateStr;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getCarCode() {
                return carCode;
            }

            public String getActualNum() {
                return actualNum;
            }

            public String getSizeUnit() {
                return sizeUnit;
            }

            public String getDeliverTimeStr() {
                return deliverTimeStr;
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

            public String getShipingTotalprice() {
                return shipingTotalprice;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getImageHeadUrl() {
                return imageHeadUrl;
            }
        }
    }
}
