// Stand-in for a Bukkit server: no registry serves one here. It loads one plug-in and runs typed commands as one player.
package org.bukkit.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

/**
 * Started with the plug-in jar, the player's name, the world's name and the player's permission
 * nodes; each line of standard input is a command that the player types.
 */
public class StandInServer {

    private static final Map<String, Command> commands = new HashMap<>();

    private static final Map<Command, JavaPlugin> owners = new HashMap<>();

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8"));
        URLClassLoader loader = new URLClassLoader(new URL[] {new File(args[0]).toURI().toURL()}, StandInServer.class.getClassLoader());
        JavaPlugin plugin = load(loader, new File("plugins"));
        StandInPlayer player = new StandInPlayer(args[1], args[2], Arrays.asList(args).subList(3, args.length));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!runCommand(player, line.startsWith("/") ? line.substring(1) : line)) {
                System.out.println("Unknown command: " + line);
            }
        }
        // As a server's stop does; bStats leaves a thread running.
        plugin.onDisable();
        System.exit(0);
    }

    /**
     * Loads the plug-in whose plugin.yml the loader holds: creates its main class, registers the
     * commands that plugin.yml lists and enables it with the data folder pluginsFolder/name.
     */
    @SuppressWarnings("unchecked")
    public static JavaPlugin load(ClassLoader loader, File pluginsFolder) throws Exception {
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main"), true, loader).newInstance();
        for (String name : ((Map<String, Object>) description.get("commands")).keySet()) {
            Command command = new Command(name);
            commands.put(name.toLowerCase(), command);
            owners.put(command, plugin);
        }
        plugin.enable(new File(pluginsFolder, (String) description.get("name")));
        return plugin;
    }

    /**
     * Hands a command line to the onCommand of the plug-in that registered its first word; false
     * when none did.
     */
    public static boolean runCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        Command command = commands.get(words[0].toLowerCase());
        if (command == null) {
            return false;
        }
        owners.get(command).onCommand(sender, command, words[0], Arrays.copyOfRange(words, 1, words.length));
        return true;
    }
}
