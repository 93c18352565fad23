// Stand-in for the older Google Analytics client's exception parser: one line naming the
// exception, where it was thrown and the thread.
package com.google.analytics.tracking.android;

import android.content.Context;

import java.util.Collection;

public class StandardExceptionParser {

    public StandardExceptionParser(final Context context, final Collection<String> additionalPackages) {
    }

    public String getDescription(final String threadName, final Throwable t) {
        final StringBuilder description = new StringBuilder(t.getClass().getSimpleName());
        if (t.getMessage() != null) {
            description.append(" (").append(t.getMessage()).append(')');
        }
        final StackTraceElement[] trace = t.getStackTrace();
        if (trace.length > 0) {
            description.append(" @").append(trace[0].getClassName()).append('.')
                    .append(trace[0].getMethodName()).append(':').append(trace[0].getLineNumber());
        }
        return description.append(" {").append(threadName).append('}').toString();
    }
}
