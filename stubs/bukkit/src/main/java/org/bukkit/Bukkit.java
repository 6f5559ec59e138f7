// Stand-in for the Bukkit server API: no registry serves it here. Only the members that the plug-in calls.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.PluginManager;
import org.bukkit.standin.StandInServer;

/**
 * The static entry points that plug-ins call, backed by the stand-in server.
 */
public final class Bukkit {

    /**
     * The stand-in server fires no events, so a registered listener has nothing to be handed.
     */
    private static final PluginManager pluginManager = (listener, plugin) -> { };

    /**
     * The console holds every permission and prints what it is sent.
     */
    private static final ConsoleCommandSender console = new ConsoleCommandSender() {

        @Override
        public void sendMessage(String message) {
            System.out.println("console <- message: " + message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    private Bukkit() {
    }

    public static PluginManager getPluginManager() {
        return pluginManager;
    }

    public static ConsoleCommandSender getConsoleSender() {
        return console;
    }

    /**
     * Runs a command that a plug-in registered; any other command line is printed as run by the
     * console.
     */
    public static boolean dispatchCommand(CommandSender sender, String commandLine) {
        if (!StandInServer.runCommand(sender, commandLine)) {
            System.out.println("console runs: " + commandLine);
        }
        return true;
    }
}
