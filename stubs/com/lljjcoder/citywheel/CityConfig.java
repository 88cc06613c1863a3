// Stand-in for the lljjcoder city picker's CityConfig: the default picker settings (nothing to set).
package com.lljjcoder.citywheel;

public class CityConfig {
    public static class Builder {
        public CityConfig build() {
            return new CityConfig();
        }
    }
}
