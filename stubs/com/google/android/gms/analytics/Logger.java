// Stand-in for the Google Analytics client's logger: it only keeps the level asked for.
package com.google.android.gms.analytics;

public class Logger {
    private int m_logLevel;

    public void setLogLevel(final int level) {
        m_logLevel = level;
    }

    public static final class LogLevel {
        public static final int VERBOSE = 0;

        private LogLevel() {
        }
    }
}
