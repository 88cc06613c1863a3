/*
 * Holds an int code and a data object owning a list of records of eight strings each; fields have
 * only getters, so they are filled reflectively and are null or 0 when absent.
 */
package com.obvabex.person.transport;

import java.util.List;

public class TransportOrderBean {
    /**
     * A missing code reads 0, the same as an explicit 0.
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
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String id;
            private String orderDetailsNum;
            /**
             * Raw status text with no decoding; compare with the literal first to stay safe from a
             * null field.
             */
            private String transStatus;
            private String cyfName;
            private String actualNum;
            private String sizeUnit;
            private String driverName;
            private String deliverTimeStr;

            public String getId() {
                return id;
            }

            public String getOrderDetailsNum() {
                return orderDetailsNum;
            }

            public String getTransStatus() {
                return transStatus;
            }

            public String getCyfName() {
                return cyfName;
            }

            public String getActualNum() {
                return actualNum;
            }

            public String getSizeUnit() {
                return sizeUnit;
            }

            public String getDriverName() {
                return driverName;
            }

            public String getDeliverTimeStr() {
                return deliverTimeStr;
            }
        }
    }
}
