// Stand-in for the Baidu Trace SDK's LocationMode.
package com.baidu.trace;

public enum LocationMode {
    High_Accuracy
}
