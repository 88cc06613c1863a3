/*
 * Holds a data object that owns a list of records of thirteen strings each, with getters only, so
 * values arrive reflectively and stay null when absent.
 */
package com.obvabex.person.publish;

import java.util.List;

public class PublishDetailBean2 {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
            private String bidId;
            private String bidStatus;
            /**
             * realName and designatedUserName are independent and either may be null; nothing here
             * picks which one applies.
             */
            private String realName;
            private String designatedUserName;
            private String offerNum;
            private String sizeUnit;
            /**
             * offerPrice and finalTotalPrice are separate strings; nothing here derives or checks
             * one against the other, so any arithmetic must parse both and guard against null.
             */
            private String offerPrice;
            private String finalTotalPrice;
            private String carNum;
            private String bidDateStr;
            private String headName;
            private String phone;
            /**
             * A snapshot string taken when the object was filled; it does not tick as time passes.
             */
            private String countdown;

            public String getBidId() {
                return bidId;
            }

            public String getBidStatus() {
                return bidStatus;
            }

            public String getRealName() {
                return realName;
            }

            public String getDesignatedUserName() {
                return designatedUserName;
            }

            public String getOfferNum() {
                return offerNum;
            }

            public String getSizeUnit() {
                return sizeUnit;
            }

            public String getOfferPrice() {
                return offerPrice;
            }

            public String getFinalTotalPrice() {
                return finalTotalPrice;
            }

            public String getCarNum() {
                return carNum;
            }

            public String getBidDateStr() {
                return bidDateStr;
            }

            public String getHeadName() {
                return headName;
            }

            public String getPhone() {
                return phone;
            }

            public String getCountdown() {
                return countdown;
            }
        }
    }
}
