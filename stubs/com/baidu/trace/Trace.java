// Stand-in for the Baidu Trace SDK's Trace: the service, entity and trace type to record.
package com.baidu.trace;

import android.content.Context;

public class Trace {
    public final long serviceId;
    public final String entityName;
    public final int traceType;

    public Trace(Context context, long serviceId, String entityName, int traceType) {
        this.serviceId = serviceId;
        this.entityName = entityName;
        this.traceType = traceType;
    }
}
