// Stand-in for the Bukkit server API: no registry serves it here. Only the members that the plug-in calls.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A configuration's top-level keys, with defaults that stand in for keys the file lacks.
 */
public abstract class FileConfiguration {

    protected final Map<String, Object> values = new LinkedHashMap<>();

    protected final Map<String, Object> defaults = new LinkedHashMap<>();

    /**
     * The value set at path, else its default, else null.
     */
    public Object get(String path) {
        return values.containsKey(path) ? values.get(path) : defaults.get(path);
    }
}
