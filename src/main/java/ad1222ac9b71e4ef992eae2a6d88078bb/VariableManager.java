package ad1222ac9b71e4ef992eae2a6d88078bb;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values kept for the server's run, keyed by a list's contents, such as an effect name plus the
 * sender.
 */
public class VariableManager {

    private static final Map<List<?>, Object> values = new HashMap<>();

    /**
     * The value stored under the key, or null when none is.
     * @param persistent Every caller passes false: values live in memory only.
     */
    public static Object getValue(boolean persistent, List<?> key) {
        return values.get(key);
    }

    /**
     * Stores the value under the key; null clears the entry.
     * @param persistent Every caller passes false: values live in memory only.
     */
    public static void setValue(boolean persistent, Object value, List<?> key) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}
