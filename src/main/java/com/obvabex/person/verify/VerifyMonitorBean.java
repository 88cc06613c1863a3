/*
 * Holds an int code, an info string and a data object of thirteen strings named for a person's
 * name, contact, identity and licence numbers, region and four images. With no setters, all values
 * come in reflectively; absent strings stay null and an absent code reads 0.
 */
package com.obvabex.person.verify;

public class VerifyMonitorBean {
    private int code;
    /**
     * Free text beside the code; may be null even when code is set.
     */
    private String info;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getInfo() {
        return info;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String realName;
        private String industry;
        private String headName;
        private String phone;
        /**
         * identityCode and businessLicence are kept as given, with no length or format check here.
         */
        private String identityCode;
        private String businessLicence;
        /**
         * Region is only province, city and county, with no street line, unlike the address groups
         * in the other beans.
         */
        private String province;
        private String city;
        private String county;
        /**
         * Four image strings are stored as received; any of them may be null, so loaders need a
         * guard.
         */
        private String imgHeadPath;
        private String businessLicenceImage;
        private String identityImageFront;
        private String identityImageBack;

        public String getRealName() {
            return realName;
        }

        public String getIndustry() {
            return industry;
        }

        public String getHeadName() {
            return headName;
        }

        public String getPhone() {
            return phone;
        }

        public String getIdentityCode() {
            return identityCode;
        }

        public String getBusinessLicence() {
            return businessLicence;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getCounty() {
            return county;
        }

        public String getImgHeadPath() {
            return imgHeadPath;
        }

        public String getBusinessLicenceImage() {
            return businessLicenceImage;
        }

        public String getIdentityImageFront() {
            return identityImageFront;
        }

        public String getIdentityImageBack() {
            return identityImageBack;
        }
    }
}
