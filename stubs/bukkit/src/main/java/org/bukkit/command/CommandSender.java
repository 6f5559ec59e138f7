// Stand-in for the Bukkit server API: no registry serves it here. Only the members that the plug-in calls.
package org.bukkit.command;

public interface CommandSender {

    void sendMessage(String message);

    boolean hasPermission(String name);
}
