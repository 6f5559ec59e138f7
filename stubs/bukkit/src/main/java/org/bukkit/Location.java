// Stand-in for the Bukkit server API: no registry serves it here. The stand-in world has no coordinates.
package org.bukkit;

public class Location {
}
