// Stand-in for the runtime of the "bundler" argument library (package bundler.runtime.internal.util),
// which generated FeedFragmentBundler; the library is not served by Maven Central. Only the member
// the generated code calls, written from that call.
package bundler.runtime.internal.util;

import java.io.Serializable;

/**
 * Hands a generated bundler the Serializable it read from a Bundle as the field's declared type.
 */
public final class SerializableResolver {

    private SerializableResolver() {
    }

    /**
     * A null value (no key) gives defaultValue. A value that is not of the declared type throws,
     * naming the field and the bundler that read it.
     */
    @SuppressWarnings("unchecked")
    public static <T> T resolve(String fieldName, Serializable value, String typeName, T defaultValue,
            String bundlerName) {
        if (value == null) {
            return defaultValue;
        }
        final Class<?> type;
        try {
            type = Class.forName(typeName, false, value.getClass().getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(bundlerName + ": unknown type " + typeName + " of " + fieldName, e);
        }
        if (!type.isInstance(value)) {
            throw new IllegalStateException(bundlerName + ": " + fieldName + " holds a "
                    + value.getClass().getName() + ", not a " + typeName);
        }
        return (T) value;
    }
}
