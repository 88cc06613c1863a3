/*
 * Holds a data object of two image strings and a long, filled only reflectively since no setters
 * exist; an absent long reads 0.
 */
package com.obvabex.person;

public class RoleBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String imgHeadPath;
        private String headImage;
        private long confirmTime;

        public String getImgHeadPath() {
            return imgHeadPath;
        }

        public String getHeadImage() {
            return headImage;
        }

        public long getConfirmTime() {
            return confirmTime;
        }
    }
}
