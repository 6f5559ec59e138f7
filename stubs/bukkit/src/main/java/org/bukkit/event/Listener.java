// Stand-in for the Bukkit server API: no registry serves it here. Marks a class that handles events.
package org.bukkit.event;

public interface Listener {
}
