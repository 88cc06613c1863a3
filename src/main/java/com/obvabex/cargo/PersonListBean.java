/*
 * Model of a reply listing saved contacts, each with an id, name, phone, province, city, county
 * and address. Unlike PersonBean in DefaultPersonBean, each entry also carries a receiverId.
 */
package com.obvabex.cargo;

import java.util.List;

public class PersonListBean {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * All fields are strings with getters only, so an entry can't be changed once built.
     */
    public static class DataBean {
        private String receiverId;
        private String receiveName;
        private String receiveTel;
        private String receiveProvince;
        private String receiveCity;
        private String receiveCounty;
        private String receiveAddress;

        public String getReceiverId() {
            return receiverId;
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
