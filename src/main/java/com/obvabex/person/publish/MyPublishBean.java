/*
 * Holds an int code beside a data object that owns a list of records of eleven strings each; with
 * only getters, every field is set reflectively and is null or 0 when absent.
 */
package com.obvabex.person.publish;

import java.util.List;

public class MyPublishBean {
    /**
     * A primitive int, so a missing code reads as 0 and cannot be told apart from an explicit 0.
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
            private String tenderId;
            private String tenderType;
            private String statusFlag;
            /**
             * Plain text with no format enforced; any countdown or comparison must parse it first,
             * and null means the key was absent.
             */
            private String tenderEndTime;
            private String goodsName;
            /**
             * goodsWeight and weightUnit are separate strings; showing "12" with its unit needs
             * concatenation, which prints null for a missing part.
             */
            private String goodsWeight;
            private String weightUnit;
            private String outCity;
            private String receiveCity;
            private String carType;
            private String carNum;

            public String getTenderId() {
                return tenderId;
            }

            public String getTenderType() {
                return tenderType;
            }

            public String getStatusFlag() {
                return statusFlag;
            }

            public String getTenderEndTime() {
                return tenderEndTime;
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

            public String getOutCity() {
                return outCity;
            }

            public String getReceiveCity() {
                return receiveCity;
            }

            public String getCarType() {
                return carType;
            }

            public String getCarNum() {
                return carNum;
            }
        }
    }
}
