// Stand-in for the Bukkit server API: no registry serves it here. Only the members that the plug-in calls.
package org.bukkit.command;

/**
 * A command that a plug-in's plugin.yml lists.
 */
public class Command {

    private final String name;

    public Command(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
