// Stand-in for PictureSelector's FunctionOptions: holds the options given to its Builder.
package com.luck.picture.lib.model;

public class FunctionOptions {
    /**
     * Only type and selectMode are read by PictureConfig, so compress, maxSelectNum and maxB
     * change nothing here, unlike in PictureSelector.
     */
    int type, maxSelectNum, selectMode, maxB;
    boolean compress;

    public static class Builder {
        private final FunctionOptions options = new FunctionOptions();

        public Builder setType(int type) {
            options.type = type;
            return this;
        }

        public Builder setCompress(boolean compress) {
            options.compress = compress;
            return this;
        }

        public Builder setMaxSelectNum(int maxSelectNum) {
            options.maxSelectNum = maxSelectNum;
            return this;
        }

        public Builder setSelectMode(int selectMode) {
            options.selectMode = selectMode;
            return this;
        }

        public Builder setMaxB(int maxB) {
            options.maxB = maxB;
            return this;
        }

        public FunctionOptions create() {
            return options;
        }
    }
}
