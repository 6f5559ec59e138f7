// Stand-in for the Bukkit server API: no registry serves it here. The type that Bukkit.getConsoleSender returns.
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
