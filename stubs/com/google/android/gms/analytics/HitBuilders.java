// Stand-in for the Google Analytics client's hit builders: build() gives the hit's fields as a map.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds hits as plain maps of parameter keys to values; unlike the real client, whose
 * EventBuilder also offers setValue, only the setters shown exist here.
 */
public class HitBuilders {

    protected static class HitBuilder<T extends HitBuilder<T>> {
        private final Map<String, String> m_fields = new HashMap<>();

        HitBuilder(final String hitType) {
            m_fields.put("&t", hitType);
        }

        @SuppressWarnings("unchecked")
        T set(final String name, final String value) {
            m_fields.put(name, value);
            return (T) this;
        }

        public Map<String, String> build() {
            return new HashMap<>(m_fields);
        }
    }

    public static class ExceptionBuilder extends HitBuilder<ExceptionBuilder> {
        public ExceptionBuilder() {
            super("exception");
        }

        public ExceptionBuilder setDescription(final String description) {
            return set("&exd", description);
        }

        public ExceptionBuilder setFatal(final boolean fatal) {
            return set("&exf", fatal ? "1" : "0");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() {
            super("event");
        }

        public EventBuilder setCategory(final String category) {
            return set("&ec", category);
        }

        public EventBuilder setAction(final String action) {
            return set("&ea", action);
        }

        public EventBuilder setLabel(final String label) {
            return set("&el", label);
        }
    }

    public static class AppViewBuilder extends HitBuilder<AppViewBuilder> {
        public AppViewBuilder() {
            super("screenview");
        }
    }
}
