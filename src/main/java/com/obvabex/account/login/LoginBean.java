/*
 * Nested model of the login reply: code and info at the top, then data with the user id and
 * mobile, and inside it the role with user type, sub-type, approval status and real name. Login
 * treats code 200 as success and copies these into Util.
 */
package com.obvabex.account.login;

public class LoginBean {
    private int code;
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
        private String id;
        private String mobile;
        private RoleBean role;

        public String getId() {
            return id;
        }

        public String getMobile() {
            return mobile;
        }

        public RoleBean getRole() {
            return role;
        }

        /**
         * All role fields are plain strings; Login compares status with "CONFIRMED" to set
         * approval.
         */
        public static class RoleBean {
            private String userType;
            private String userSubType;
            private String status;
            private String realName;

            public String getUserType() {
                return userType;
            }

            public String getUserSubType() {
                return userSubType;
            }

            public String getStatus() {
                return status;
            }

            public String getRealName() {
                return realName;
            }
        }
    }
}
