// Stand-in for the Bukkit server API: no registry serves it here. The type that bStats and registerEvents take.
package org.bukkit.plugin;

public interface Plugin {
}
