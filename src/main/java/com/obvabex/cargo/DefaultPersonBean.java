/*
 * Model of a reply holding a default sending contact, a default receiving contact and a list of
 * agreements. out and receive share the PersonBean shape, so the sender's details also sit in
 * fields named receive*.
 */
package com.obvabex.cargo;

import java.util.List;

public class DefaultPersonBean {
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
         * Tell sender from receiver by which field holds the PersonBean, since the getters inside
         * are named the same.
         */
        private PersonBean out;
        private PersonBean receive;
        private List<AgreementBean> agreement;

        public PersonBean getOut() {
            return out;
        }

        public PersonBean getReceive() {
            return receive;
        }

        public List<AgreementBean> getAgreement() {
            return agreement;
        }

        /**
         * Six string fields: name, phone, province, city, county and street address, each
         * read-only.
         */
        public static class PersonBean {
            private String receiveName;
            private String receiveTel;
            private String receiveProvince;
            private String receiveCity;
            private String receiveCounty;
            private String receiveAddress;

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

        /**
         * Each agreement has a numeric delFlag and a ysNum string; no filtering on delFlag happens
         * here.
         */
        public static class AgreementBean {
            private int delFlag;
            private String ysNum;

            public int getDelFlag() {
                return delFlag;
            }

            public String getYsNum() {
                return ysNum;
            }
        }
    }
}
