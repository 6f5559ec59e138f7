// Stand-in for the Bukkit server API: no registry serves it here. Only the members that bStats calls.
package org.bukkit.configuration.file;

/**
 * How YamlConfiguration.save writes a file.
 */
public class YamlConfigurationOptions {

    String header;

    boolean copyDefaults;

    public YamlConfigurationOptions header(String value) {
        header = value;
        return this;
    }

    public YamlConfigurationOptions copyDefaults(boolean value) {
        copyDefaults = value;
        return this;
    }
}
