// Stand-in for the Baidu Trace SDK's OnStartTraceListener: the trace server's answer to startTrace.
package com.baidu.trace;

public interface OnStartTraceListener {
    void onTraceCallback(int status, String message);

    void onTracePushCallback(byte messageType, String message);
}
