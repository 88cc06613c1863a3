// Stand-in for the Baidu Trace SDK's OnStopTraceListener: the trace server's answer to stopTrace.
package com.baidu.trace;

public interface OnStopTraceListener {
    void onStopTraceSuccess();

    void onStopTraceFailed(int status, String message);
}
