/*
 * Gives players long-lasting potion effects by command, one command each for luck, jump, haste,
 * health boost, absorption, regeneration, fire resistance, strength, night vision and speed, plus
 * a config reload. onEnable writes the default config and stores the plugin in a static field,
 * which every later step reaches through getInstance. Each effect command runs the same steps: a
 * player check, a search of the Enable_worlds list for the player's world, and then either a bare
 * on/off toggle or a numbered level. The toggle keeps a flag in VariableManager, keyed by effect
 * name and sender. All texts, sounds and console commands are read from the config at the moment
 * of use and pass through color.
 */
package ad1222ac9b71e4ef992eae2a6d88078bb;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.bstats.bukkit.Metrics;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Acts as both the plugin and its event listener. Every command is handled in the single
 * onCommand, which branches on the command name.
 */
public class PluginMain extends JavaPlugin implements Listener {

    /**
     * Set in onEnable and read through getInstance. It stays null until the server enables the
     * plugin, so getInstance returns null if called before that.
     */
    private static PluginMain instance;

    /**
     * Runs once when the server enables the plugin. The order matters: instance is assigned before
     * the Metrics object is built from getInstance(), so bStats receives this plugin and not null.
     */
    @Override
    public void onEnable() {

        // Copies the config.yml bundled in the jar into the plugin folder, but only when no file
        // exists there yet. Later getConfig calls then find the message, sound, world and command
        // keys that onCommand reads.
        saveDefaultConfig();

        instance = this;

        // Registers this object as a listener, with this plugin as its owner, so Bukkit ties the
        // registration to the plugin's lifetime.
        Bukkit.getPluginManager().registerEvents(this, this);

        // Only the startup messages and bStats are inside this try. A failure there is printed,
        // and the plugin stays enabled with its listener already registered.
        try {

            // The & codes are turned into section-sign colour codes by color before the console
            // prints the line.
            Bukkit.getConsoleSender().sendMessage(color("&b&lQuickEffects &7>> &bLoaded 0.0.5&7!"));
            Bukkit.getConsoleSender().sendMessage(color("&b&lQuickEffects &7>> &bPotion effects loding&7!"));

            // The Metrics object is not kept in a field. bStats starts its work from the
            // constructor, using the plugin returned by getInstance, which the assignment above
            // has already set.
            Metrics metrics = new Metrics(getInstance(), 9329);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Nothing is undone here. The toggle flags held by VariableManager and any effects already
     * given stay as they are.
     */
    @Override
    public void onDisable() {

    }

    /**
     * Compares command.getName(), ignoring case, against each effect name in turn. The names all
     * differ, so at most one branch runs. The method returns true on every path, so Bukkit never
     * prints the plugin.yml usage text, even when a branch failed or sent nothing.
     */
    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {

        // Luck keeps its flag under the key "luck". It uses qe.luck for the bare toggle and needs
        // both qe.luck and qe.luck.<n> for a level.
        if (command.getName().equalsIgnoreCase("luck")) {
            // Any failure in this block lands in the catch below and is only printed to the log,
            // and the sender gets no reply. Examples are a missing Enable_worlds key giving a null
            // list, or an unknown sound name.
            try {
                // Only a player has a world, a location and effects, so the console or a command
                // block gets this reply instead.
                if (!(sender instanceof Player)) {
                    // The text is fixed in code, not read from the config, so it shows even when
                    // config keys are missing.
                    sender.sendMessage(color("&cOnly players can use this command."));
                    // Returning here skips the world loop, which needs a world that only a player
                    // has.
                    return true;
                }

                // Enable_worlds is read as a raw List of world names. It is fetched fresh on each
                // command, so a list changed and picked up by qereload applies to the next use.
                // Each entry is compared with the name of the world the player stands in right
                // now.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    // The casts to Entity, Player and LivingEntity in this block hold, as the check
                    // above lets only players through.
                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // args is a String array, so createList copies its elements. The list is
                        // empty exactly when no argument was typed, and that case is the on/off
                        // toggle. Any argument sends control to the level branch further down
                        // instead.
                        if (createList(args).isEmpty()) {

                            // Without qe.luck the player only gets No_permission and its sound.
                            // The flag and any current effect stay as they were.
                            if (sender.hasPermission("qe.luck")) {

                                {

                                    // The flag is keyed by the effect name plus the sender object,
                                    // so each effect toggles on its own for each sender. Only null
                                    // versus non-null matters here; the stored true is just a
                                    // marker. A flag left set when the effect has gone, after a
                                    // death or when it ran out, still turns the effect on.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("luck", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.LUCK)) {

                                        // The flag is set before any later step. If a later step
                                        // throws once the effect is applied, the next bare command
                                        // still takes the off branch.
                                        VariableManager.setValue(false, new Boolean(true),
                                                new ArrayList<>(Arrays.asList("luck", sender)));

                                        // The chat line fills %effect% with lowercase "luck",
                                        // while the title uses "Luck". sendTitle takes an empty
                                        // title, the subtitle, then fade-in, stay and fade-out in
                                        // ticks from Duration. After that, any Luck the player has
                                        // is removed. A new one is then added for
                                        // Duration.fromDays(2) ticks at amplifier 0, the lowest
                                        // level, marked ambient, with particles off and the icon
                                        // shown. The second addPotionEffect argument is the force
                                        // flag.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "luck")));

                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Luck")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.LUCK);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.LUCK, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);

                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // The effect, title and sound are already in place before
                                        // this test. The console commands are only an extra step,
                                        // and they run only when checkEquals finds
                                        // commands_enabled equal to Boolean true.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            // Each entry of command_executed is turned into text,
                                            // and every %player% is replaced by the player's name.
                                            // For a player named Player1, the entry "give %player%
                                            // apple" becomes "give Player1 apple". If the list is
                                            // absent, this loop throws after the effect is
                                            // applied, and the catch below prints it.
                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                // The commands run as the console sender, so the
                                                // player's own permissions don't limit what they can
                                                // do.
                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                            }

                                        }

                                    } else {

                                        // The flag is cleared first. The next bare /luck therefore
                                        // takes the on branch, even if a sound or title step below
                                        // throws.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("luck", sender)));

                                        // The off branch plays Disable_sound before its title,
                                        // which is the reverse of the on branch. It removes the
                                        // effect last, and that removal takes off any Luck effect
                                        // the player has, including one given by a level command
                                        // or by another source.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "luck")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Luck")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.LUCK);
                                    }


                                }

                            } else {
                                // No_permission is sent exactly as the config has it. No effect
                                // name or permission is filled in, unlike the numbered denial
                                // below.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // Reached only when UtilMethods.isNumber accepts args[0]. With an
                            // argument it rejects, neither branch runs and the player gets no
                            // reply. Arguments after the first are never read.
                            Double Level = Double.valueOf(args[0]);

                            // Both the numbered and the plain permission are needed. The
                            // permission uses the rounded number, while the amplifier below
                            // truncates Level - 1. For "3", that gives qe.luck.3 and amplifier 2,
                            // which the game shows as Luck III. For "2.6", it gives qe.luck.3 but
                            // amplifier (int) 1.6 = 1.
                            if (sender.hasPermission("qe.luck." + String.valueOf(Math.round(Level))) && sender.hasPermission("qe.luck")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Luck " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.LUCK);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.LUCK, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                // The level path neither reads nor sets the VariableManager flag,
                                // and it sends no Enable chat line. So after /luck 3, a bare /luck
                                // with no flag set takes the on branch and replaces the leveled
                                // effect with amplifier 0.
                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // The denial appends the numbered permission to No_permission, for
                                // example " &7Lacking &cqe.luck.3". This text is the same even
                                // when the plain qe.luck is the one the player lacks.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.luck." + String.valueOf(Math.round(Level))));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);


                            }
                        }

                    }

                    // This check runs after every list entry, not once after the loop. A matched
                    // world never reaches the message. Otherwise the first pass sends Not_enabled
                    // and stops. The list is searched for the world name.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {

                        // Not_enabled is paired with the No_permission sound, as there is no
                        // separate sound key for a disabled world.
                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        // break ends the world loop at once, so a player in an unlisted world gets
                        // the message and sound a single time.
                        break;
                    }
                }


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Jump follows the same steps as luck. It uses the flag key "jump", the permissions
        // qe.jump and qe.jump.<n>, and PotionEffectType.JUMP. Chat shows "jump" and titles show
        // "Jump".
        if (command.getName().equalsIgnoreCase("jump")) {
            try {
                // Console and command-block senders are turned away before the world lookup,
                // because every cast to Entity or Player below needs a player.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(color("&cOnly players can use this command."));
                    return true;
                }

                // When Enable_worlds is an empty list, this loop body never runs. No effect,
                // message or Not_enabled reply is sent, and the method still returns true.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    // The world name is read on every pass from the player's current world, so the
                    // same player may pass in one world and be refused in another.
                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // Typing "/jump" gives an empty args array and the toggle. Typing "/jump
                        // 2" gives one element and the level path.
                        if (createList(args).isEmpty()) {

                            if (sender.hasPermission("qe.jump")) {

                                {

                                    // Trace: the first bare /jump finds the flag null, takes the
                                    // on branch and stores true. A second /jump while the effect
                                    // is still on finds the flag non-null and
                                    // hasPotionEffect(JUMP) true. Both halves of the test are then
                                    // false, so the else branch switches it off.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("jump", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.JUMP)) {

                                        // Boolean true marks that jump was switched on by the
                                        // toggle. The getValue test above only cares that it is
                                        // non-null.
                                        VariableManager.setValue(false, new Boolean(true),
                                                new ArrayList<>(Arrays.asList("jump", sender)));

                                        // The Enable text receives "jump" and the subtitle
                                        // receives "Jump". A config text like "&aEnabled
                                        // %effect%!" would therefore read "Enabled jump!" after
                                        // colouring.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "jump")));
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Jump")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.JUMP);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.JUMP, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);

                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // command_executed is a single list shared by all ten
                                        // effects. The same console commands run whichever effect
                                        // is granted, and no placeholder tells them which effect
                                        // it was.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                            }

                                        }

                                    } else {

                                        // The flag is cleared before anything else in this branch,
                                        // so the toggle state resets even if the Disable sound
                                        // name is not valid.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("jump", sender)));
                                        // The Disable text receives "jump" for %effect%, matching
                                        // the lowercase form used by the Enable text.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "jump")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Jump")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.JUMP);
                                    }


                                }

                            } else {
                                // Sound names are upper-cased before Sound.valueOf, so a lowercase
                                // name in the config matches its enum constant. A name with no
                                // such constant makes valueOf throw IllegalArgumentException. That
                                // comes after the message was already sent, and the catch below
                                // prints it.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // Double.valueOf also reads forms such as "2.0", provided isNumber
                            // lets them through. Both "2" and "2.0" give Level 2.0 and so the same
                            // permission and amplifier.
                            Double Level = Double.valueOf(args[0]);

                            // Math.round returns a long, so the permission text has no decimal
                            // part. A Level of 2.4 checks qe.jump.2, and 2.5 checks qe.jump.3.
                            if (sender.hasPermission("qe.jump." + String.valueOf(Math.round(Level))) && sender.hasPermission("qe.jump")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Jump " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.JUMP);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.JUMP, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                // A leveled jump runs the same console commands as the bare
                                // toggle, after the title, effect and sound.
                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // For "/jump 4" without permission, the player reads No_permission
                                // followed by "Lacking" in grey and "qe.jump.4" in red.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.jump." + String.valueOf(Math.round(Level))));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);


                            }
                        }

                    }

                    // Worked case: with Enable_worlds set to ["world", "world_nether"] and a
                    // player in "world", the first pass runs the command. The second pass finds no
                    // match. The contains test passes both times, so the loop ends after one run
                    // and no Not_enabled is sent.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {

                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Haste uses the key "haste" and the permissions qe.haste and qe.haste.<n>. It maps to
        // PotionEffectType.FAST_DIGGING, which is the effect type behind the game's Haste.
        if (command.getName().equalsIgnoreCase("haste")) {
            try {
                // Only Player senders continue, which also means every later cast to LivingEntity
                // holds.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(color("&cOnly players can use this command."));
                    return true;
                }

                // The list is cast without a type check. If Enable_worlds holds a single text
                // value instead of a list, the cast throws ClassCastException, which the catch
                // below prints.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // createList builds a new list from args every time it is called, and only
                        // its emptiness is used here.
                        if (createList(args).isEmpty()) {

                            if (sender.hasPermission("qe.haste")) {

                                {
                                    // The flag is tested first. Only when it is non-null does
                                    // hasPotionEffect(FAST_DIGGING) decide. So a player whose flag
                                    // is set and who has Haste from any source gets it removed by
                                    // a bare /haste.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("haste", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.FAST_DIGGING)) {


                                        // The flag is stored before the effect is added, so it
                                        // records the intent even if the effect step throws.
                                        VariableManager.setValue(false, new Boolean(true),
                                                new ArrayList<>(Arrays.asList("haste", sender)));

                                        // The chat line uses "haste" and the subtitle "Haste".
                                        // Both are read from the shared Enable and Enable_subtitle
                                        // keys, which every effect fills in with its own name.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "haste")));
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Haste")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.FAST_DIGGING);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);

                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // Reached only from the on branch. The off branch below
                                        // never runs console commands.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                            }

                                        }

                                    } else {

                                        // Setting the value to null makes the getValue test above
                                        // see the toggle as off again.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("haste", sender)));

                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "haste")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Haste")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.FAST_DIGGING);


                                    }

                                }

                            } else {
                                // The denial for the bare toggle has no permission name attached,
                                // unlike the numbered denial further down.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // Level stays a boxed Double and is unboxed for Math.round and for the
                            // subtraction below.
                            Double Level = Double.valueOf(args[0]);

                            // The numbered permission is checked first. Because of &&, qe.haste is
                            // only asked about when qe.haste.<n> is held, and missing either one
                            // gives the same denial.
                            if (sender.hasPermission("qe.haste." + String.valueOf(Math.round(Level)))
                                    && sender.hasPermission("qe.haste")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Haste " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.FAST_DIGGING);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                // The level path reads commands_enabled again at this moment, so a
                                // value reloaded between two uses applies straight away.
                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // The rounded number in the denial matches the permission that was
                                // checked. "2.6" names qe.haste.3 even though the amplifier would
                                // have been 1.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.haste." + String.valueOf(Math.round(Level))));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);
                            }
                        }
                    }

                    // If the player's world name appears twice in Enable_worlds, the matching body
                    // runs on both passes. A bare /haste then turns the effect on and, with flag
                    // and effect now present, switches it off again in the same command.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {


                        // The sound after Not_enabled uses No_permission_sound, the same sound key
                        // as the permission denials.
                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        // Without this break the loop would keep going and repeat Not_enabled once
                        // for each list entry.
                        break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Health boost uses the key "healthboost" and the permissions qe.healthboost and
        // qe.healthboost.<n>, with HEALTH_BOOST. Chat fills in "health boost" and titles fill in
        // "Health Boost", each with a space the command name lacks.
        if (command.getName().equalsIgnoreCase("healthboost")) {

            try {
                // The check comes before the try body reads any config, so a console sender gets
                // the fixed reply even if the config is broken.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(color("&cOnly players can use this command."));
                    return true;
                }

                // Each health boost command reads Enable_worlds anew. If the key is absent, the
                // for loop on the null value throws before any effect is touched.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // With no argument the toggle runs. With one or more, only args[0]
                        // matters.
                        if (createList(args).isEmpty()) {

                            // The plain permission alone decides the toggle. A player holding only
                            // qe.healthboost.2 cannot use the bare command.
                            if (sender.hasPermission("qe.healthboost")) {

                                {

                                    // Health boost keeps its flag under "healthboost". This is
                                    // separate from the flags for the other effects, so toggling
                                    // one effect never changes another.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("healthboost", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.HEALTH_BOOST)) {

                                        // The key list is built fresh from the string and the
                                        // sender for every call, here and in the getValue above.
                                        VariableManager.setValue(false, new Boolean(true), new ArrayList<>(Arrays.asList("healthboost", sender)));

                                        // Any Health Boost the player has is removed before a new
                                        // one is added at amplifier 0. This is why a player who
                                        // had a higher level ends with the lowest level after
                                        // turning it on.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "health boost")));
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Health Boost")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.HEALTH_BOOST);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);

                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // The console commands run only after the title, effect
                                        // and sound. If Enable_sound names no Sound, valueOf
                                        // throws first and the commands are skipped, while the
                                        // effect stays on.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                            }

                                        }

                                    } else {


                                        // The off branch clears the "healthboost" flag, sends its
                                        // text, sound and title, and removes HEALTH_BOOST last.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("healthboost", sender)));
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "health boost")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Health Boost")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.HEALTH_BOOST);


                                    }


                                }

                            } else {
                                // The player stays in the loop after this denial. Later passes
                                // over Enable_worlds can only reach this branch again if the world
                                // name is listed more than once.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // The argument has already passed isNumber, and Double.valueOf turns
                            // it into a Double for the rounding and the amplifier below.
                            Double Level = Double.valueOf(args[0]);

                            // Math.round(Level) is appended straight to the string here. That
                            // gives the same text as String.valueOf in the other branches, such as
                            // "qe.healthboost.2".
                            if (sender.hasPermission("qe.healthboost." + Math.round(Level)) && sender.hasPermission("qe.healthboost")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Health Boost " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.HEALTH_BOOST);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                // As in the toggle, the commands come last, so a failed sound
                                // lookup above skips them but leaves the leveled effect on.
                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // For "/healthboost 3" without access, the reply is No_permission
                                // plus "Lacking qe.healthboost.3".
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.healthboost." + String.valueOf(Math.round(Level))));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);


                            }
                        }

                    }

                    // The contains test uses the raw list's equals on the world name, separately
                    // from the checkEquals match used to run the command.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {


                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        break;
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Absorption uses the key "absorption", the permissions qe.absorption and
        // qe.absorption.<n>, and PotionEffectType.ABSORPTION. Chat shows "absorption" and titles
        // show "Absorption".
        if (command.getName().equalsIgnoreCase("absorption")) {

            try {
                // A command block or the console gets this reply. Only a Player may go on to have
                // effects added.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(color("&cOnly players can use this command."));
                    return true;
                }

                // The entries are typed as Object, so the list may hold values other than strings.
                // Each one is handed to checkEquals as it is.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    // A matching entry starts the absorption handling. Entries that don't match
                    // are passed over, and the contains test below decides whether to refuse.
                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // An empty argument list means the toggle, and one or more arguments means
                        // a level, whatever the first argument says.
                        if (createList(args).isEmpty()) {

                            if (sender.hasPermission("qe.absorption")) {

                                {

                                    // The toggle turns on when the flag is null or when ABSORPTION
                                    // is no longer on the player. It turns off only when both the
                                    // flag is set and the effect is present.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("absorption", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.ABSORPTION)) {

                                        // Setting the "absorption" flag marks the effect as
                                        // switched on through this toggle for this sender.
                                        VariableManager.setValue(false, new Boolean(true),
                                                new ArrayList<>(Arrays.asList("absorption", sender)));

                                        // The chat line fills %effect% with "absorption". After
                                        // the title, the old Absorption is removed and a fresh one
                                        // is added at amplifier 0 for Duration.fromDays(2) ticks.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "absorption")));
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Absorption")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.ABSORPTION);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);

                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // The effect is already on when this test runs. Turning
                                        // commands_enabled off only stops the extra console
                                        // commands.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                            }

                                        }

                                    } else {


                                        // The flag is cleared first, before the Disable message,
                                        // sound, title and removal of ABSORPTION.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("absorption", sender)));

                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "absorption")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Absorption")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.ABSORPTION);


                                    }


                                }

                            } else {
                                // Missing qe.absorption gives No_permission with its sound. No
                                // title or effect change follows.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // The level is one more than the amplifier. A Level of 1 gives
                            // amplifier 0, the same strength as the bare toggle, but without
                            // setting the flag.
                            Double Level = Double.valueOf(args[0]);

                            // Both the numbered and plain permissions are needed. A player with
                            // qe.absorption.4 but not qe.absorption is refused.
                            if (sender.hasPermission("qe.absorption." + Math.round(Level)) && sender.hasPermission("qe.absorption")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Absorption " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.ABSORPTION);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // The reply names the numbered permission, qe.absorption.<n>, even
                                // when only qe.absorption is absent.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.absorption." + String.valueOf(Math.round(Level))));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);


                            }
                        }

                    }

                    // A player in a listed world never reaches the message here, however many
                    // entries the list has.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {


                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Regeneration uses the key "regeneration", the permissions qe.regeneration and
        // qe.regeneration.<n>, and PotionEffectType.REGENERATION, with the same name in chat and
        // title apart from capitals.
        if (command.getName().equalsIgnoreCase("regeneration")) {

            try {
                // Non-players are refused here and the method returns at once, skipping every
                // later branch and the reload check.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(color("&cOnly players can use this command."));
                    return true;
                }

                // The loop goes over every entry, so the number of passes equals the length of
                // Enable_worlds, unless the break below ends it early.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    // checkEquals decides the match. The Not_enabled test below uses List.contains
                    // instead.
                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // With no argument, regeneration is toggled. A first argument makes a
                        // leveled effect instead.
                        if (createList(args).isEmpty()) {

                            // The bare toggle checks only qe.regeneration. The numbered
                            // permissions play no part here.
                            if (sender.hasPermission("qe.regeneration")) {

                                {

                                    // Regeneration keeps its own "regeneration" flag, independent
                                    // of other effects and of the level path.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("regeneration", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.REGENERATION)) {

                                        // The flag is set to Boolean true before any text or sound
                                        // is sent.
                                        VariableManager.setValue(false, new Boolean(true),
                                                new ArrayList<>(Arrays.asList("regeneration", sender)));

                                        // Sounds go through Player.playSound at the player's
                                        // location, so only that player hears them. The two 1.00f
                                        // values are volume and pitch, which keep the sound at
                                        // normal loudness and pitch.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "regeneration")));
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Regeneration")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.REGENERATION);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);

                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // The commands run only if checkEquals matches
                                        // commands_enabled against Boolean true. A missing key or
                                        // any other value skips them.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                            }

                                        }

                                    } else {


                                        // Clearing the "regeneration" flag here means the
                                        // following bare command counts as a fresh switch-on.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("regeneration", sender)));

                                        // The Disable text fills %effect% with "regeneration". The
                                        // effect itself is removed at the end of this branch.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "regeneration")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Regeneration")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.REGENERATION);


                                    }


                                }

                            } else {
                                // The denial is sent only to the player who ran the command, along
                                // with its sound.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // An argument like "5" becomes Level 5.0. It is rounded to 5 for the
                            // permission, and 5.0 - 1.0 truncates to amplifier 4, which the game
                            // shows as Regeneration V.
                            Double Level = Double.valueOf(args[0]);

                            // The rounded Level is joined to "qe.regeneration.", so "5" checks
                            // qe.regeneration.5 alongside the plain permission.
                            if (sender.hasPermission("qe.regeneration." + Math.round(Level)) && sender.hasPermission("qe.regeneration")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Regeneration " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.REGENERATION);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                // Console commands also follow a leveled regeneration, with
                                // %player% replaced in each one.
                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // The denial text is built from No_permission, a grey "Lacking"
                                // and the red numbered permission.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.regeneration." + String.valueOf(Math.round(Level))));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);


                            }
                        }

                    }

                    // A listed world skips this test's body, so the loop moves on to the next
                    // entry with nothing sent.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {


                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Fire resistance uses the key "fireresistance", the permissions qe.fireresistance and
        // qe.fireresistance.<n>, and FIRE_RESISTANCE. Chat shows "fire resistance" and titles show
        // "Fire Resistance".
        if (command.getName().equalsIgnoreCase("fireresistance")) {

            try {
                // The same player check as in every effect command. It must come first, as the
                // world lookup casts the sender to Entity.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(color("&cOnly players can use this command."));
                    return true;
                }

                // The world list is read again here, not shared with the other effect branches, as
                // only one branch runs per command anyway.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    // A match on the player's current world starts the fire resistance handling
                    // for this pass.
                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // createList of an empty array gives an empty list, which selects the
                        // toggle.
                        if (createList(args).isEmpty()) {

                            // Only qe.fireresistance is needed to toggle. The numbered permissions
                            // apply only to the level path.
                            if (sender.hasPermission("qe.fireresistance")) {

                                {

                                    // The "fireresistance" flag and
                                    // hasPotionEffect(FIRE_RESISTANCE) together decide the
                                    // direction. Either one missing means switch on.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("fireresistance", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.FIRE_RESISTANCE)) {

                                        // Storing true before the later steps keeps the toggle
                                        // state even if a later sound or command step throws.
                                        VariableManager.setValue(false, new Boolean(true),
                                                new ArrayList<>(Arrays.asList("fireresistance", sender)));

                                        // The chat line uses "fire resistance". The effect that
                                        // follows is added at amplifier 0 after any existing fire
                                        // resistance is removed.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "fire resistance")));
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Fire Resistance")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.FIRE_RESISTANCE);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);

                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // The on branch runs the console commands after the effect
                                        // and sound, in the order the list gives them.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                            }

                                        }

                                    } else {


                                        // Clearing the flag makes the next bare /fireresistance
                                        // switch the effect on again.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("fireresistance", sender)));

                                        // The effect is removed after the text, sound and title,
                                        // so the player sees the message even though removal is
                                        // the last step.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "fire resistance")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Fire Resistance")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.FIRE_RESISTANCE);


                                    }


                                }

                            } else {
                                // The denial comes with No_permission_sound, the same sound used
                                // for a disabled world.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // "1.4" becomes Level 1.4. It rounds to qe.fireresistance.1, and the
                            // amplifier is (int) 0.4, which is 0.
                            Double Level = Double.valueOf(args[0]);

                            // The numbered permission is tested first, and the plain one only when
                            // it is held.
                            if (sender.hasPermission("qe.fireresistance." + Math.round(Level))
                                    && sender.hasPermission("qe.fireresistance")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Fire Resistance " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.FIRE_RESISTANCE);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.FIRE_RESISTANCE, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                // After a leveled effect the console commands run just as they do
                                // for the toggle.
                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // The numbered permission in the reply comes from the same
                                // Math.round as the permission check, so it names exactly what was
                                // tested.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.fireresistance." + String.valueOf(Math.round(Level))));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);


                            }
                        }

                    }
                    // Placed inside the loop body, this test runs after each entry. For an
                    // unlisted world it fires on the first pass and stops the loop.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {


                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Strength uses the key "strength", the permissions qe.strength and qe.strength.<n>, and
        // PotionEffectType.INCREASE_DAMAGE, which is the type behind the game's Strength.
        if (command.getName().equalsIgnoreCase("strength")) {

            try {
                // Non-player senders get the fixed reply and no config is read.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(color("&cOnly players can use this command."));
                    return true;
                }

                // An absent Enable_worlds makes this loop throw a NullPointerException, and the
                // strength catch below prints it without replying.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    // The player's world name is fetched on each pass and matched by checkEquals.
                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // No argument means toggling Strength, and an argument means setting a
                        // level.
                        if (createList(args).isEmpty()) {

                            // qe.strength alone lets a player toggle Strength at the lowest level.
                            if (sender.hasPermission("qe.strength")) {

                                {

                                    // Trace: a bare /strength with the flag set but the effect
                                    // gone makes the second half of the test true, so Strength is
                                    // switched on again rather than off.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("strength", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.INCREASE_DAMAGE)) {

                                        // The "strength" flag is set to true before the effect is
                                        // applied.
                                        VariableManager.setValue(false, new Boolean(true),
                                                new ArrayList<>(Arrays.asList("strength", sender)));

                                        // The chat line says "strength". Any existing
                                        // INCREASE_DAMAGE is then removed and replaced at
                                        // amplifier 0.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "strength")));
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Strength")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.INCREASE_DAMAGE);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // Only a Boolean true under commands_enabled lets the
                                        // console commands run after Strength is given.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                            }


                                        }

                                    } else {


                                        // The off branch clears the "strength" flag and ends by
                                        // removing INCREASE_DAMAGE.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("strength", sender)));

                                        // The Disable text is filled with "strength". The title
                                        // uses "Strength".
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "strength")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Strength")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.INCREASE_DAMAGE);


                                    }


                                }

                            } else {
                                // Missing qe.strength gives the plain denial with no permission
                                // named.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // "2" gives Level 2.0, which means permission qe.strength.2 and
                            // amplifier 1, shown in game as Strength II.
                            Double Level = Double.valueOf(args[0]);

                            // A player needs both qe.strength.<n> and qe.strength for a leveled
                            // Strength.
                            if (sender.hasPermission("qe.strength." + Math.round(Level))
                                    && sender.hasPermission("qe.strength")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Strength " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.INCREASE_DAMAGE);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                // The console commands run after a leveled Strength as well, with
                                // each %player% replaced.
                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // Math.round(Level) is appended directly, which gives the same
                                // text as String.valueOf, for example "qe.strength.2".
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.strength." + Math.round(Level)));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);


                            }
                        }

                    }
                    // For an unlisted world this sends Not_enabled once and ends the loop. For a
                    // listed world the loop carries on.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {


                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Night vision uses the key "nightvision", the permissions qe.nightvision and
        // qe.nightvision.<n>, and NIGHT_VISION. Chat shows "night vision" and titles show "Night
        // Vision".
        if (command.getName().equalsIgnoreCase("nightvision")) {

            try {
                // Only players continue, as night vision is added to the sender cast as
                // LivingEntity.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(color("&cOnly players can use this command."));
                    return true;
                }

                // Each entry of Enable_worlds is checked against the player's world in list order.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    // A matching entry starts the night vision handling below.
                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // The toggle is chosen when args is empty, and the level path otherwise.
                        if (createList(args).isEmpty()) {

                            // Toggling night vision needs qe.nightvision only.
                            if (sender.hasPermission("qe.nightvision")) {

                                {

                                    // Trace: after "/nightvision 1" the flag is still null, so a
                                    // bare /nightvision takes the on branch and replaces the
                                    // effect instead of removing it. A second bare use then
                                    // switches it off.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("nightvision", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.NIGHT_VISION)) {

                                        // Storing true here is what allows the next bare command
                                        // to switch night vision off.
                                        VariableManager.setValue(false, new Boolean(true),
                                                new ArrayList<>(Arrays.asList("nightvision", sender)));

                                        // The chat line says "night vision". Any night vision the
                                        // player has is then replaced by a fresh one at amplifier
                                        // 0.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "night vision")));
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Night Vision")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.NIGHT_VISION);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);

                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // Console commands run after night vision is granted, if
                                        // commands_enabled is Boolean true.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                            }

                                        }

                                    } else {


                                        // The "nightvision" flag is cleared so the toggle starts
                                        // again from off.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("nightvision", sender)));

                                        // The Disable text reads "night vision". The effect is
                                        // removed after the title.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "night vision")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Night Vision")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.NIGHT_VISION);


                                    }


                                }

                            } else {
                                // The plain denial is sent when qe.nightvision is missing.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // Level is parsed from args[0], which isNumber has already accepted.
                            Double Level = Double.valueOf(args[0]);

                            // Both qe.nightvision.<n> and qe.nightvision are needed for the
                            // leveled form.
                            if (sender.hasPermission("qe.nightvision." + Math.round(Level))
                                    && sender.hasPermission("qe.nightvision")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Night Vision " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.NIGHT_VISION);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.NIGHT_VISION, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                // The console commands follow the leveled effect as they do the
                                // toggle.
                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // The reply names qe.nightvision with the rounded level, for
                                // example qe.nightvision.2 for "2".
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.nightvision." + Math.round(Level)));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);


                            }
                        }

                    }
                    // In an unlisted world this sends Not_enabled and stops the loop after the
                    // first pass.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {


                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Speed uses the key "speed", the permissions qe.speed and qe.speed.<n>, and
        // PotionEffectType.SPEED.
        if (command.getName().equalsIgnoreCase("speed")) {
            try {
                // The player check comes first, before the world list is read.
                if (!(sender instanceof Player)) {
                    sender.sendMessage(color("&cOnly players can use this command."));
                    return true;
                }

                // The speed handling runs once for each entry matching the player's world.
                for (Object enabledWorld : (List) this.getInstance().getConfig().get("Enable_worlds")) {

                    // checkEquals compares the entry with the current world name.
                    if (UtilMethods.checkEquals(enabledWorld, ((Entity) sender).getWorld().getName())) {

                        // With no argument, speed is toggled, and with one it is set to a level.
                        if (createList(args).isEmpty()) {

                            // qe.speed alone allows the toggle.
                            if (sender.hasPermission("qe.speed")) {

                                {

                                    // The "speed" flag and hasPotionEffect(SPEED) together decide
                                    // on or off, by the same test as every other effect.
                                    if (VariableManager.getValue(false, new ArrayList<>(Arrays.asList("speed", sender))) == null
                                            || !((LivingEntity) sender).hasPotionEffect(PotionEffectType.SPEED)) {


                                        // The flag is set first. If Enable_sound then names no
                                        // Sound, valueOf throws after the effect was added: speed
                                        // stays on with the flag set, but no sound plays and no
                                        // commands run.
                                        VariableManager.setValue(false, new Boolean(true),
                                                new ArrayList<>(Arrays.asList("speed", sender)));

                                        // The chat line says "speed". Then the old Speed is
                                        // removed and a new one at amplifier 0 is added.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Enable")).replace("%effect%", "speed")));
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Speed")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());
                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.SPEED);

                                        ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, (int) Duration.fromDays(2).getTicks(), 0, true, false, true), true);

                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                        // Console commands follow Speed only when commands_enabled
                                        // is Boolean true.
                                        if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                                new Boolean(true))) {

                                            for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                                Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                        String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));


                                            }

                                        }

                                    } else {


                                        // Clearing the "speed" flag makes the next bare /speed
                                        // take the on branch.
                                        VariableManager.setValue(false, null, new ArrayList<>(Arrays.asList("speed", sender)));

                                        // The Disable text says "speed". SPEED is removed at the
                                        // end.
                                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Disable")).replace("%effect%", "speed")));
                                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Disable_sound")).toUpperCase()), 1.00f, 1.00f);
                                        ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Disable_subtitle")).replace("%effect%", "Speed")), (int) Duration.fromSeconds(1).getTicks(),
                                                (int) Duration.fromSeconds(4).getTicks(),
                                                (int) Duration.fromSeconds(1).getTicks());

                                        ((LivingEntity) sender).removePotionEffect(PotionEffectType.SPEED);


                                    }


                                }

                            } else {
                                // A player without qe.speed gets the plain denial and sound.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission"))));
                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                            }
                        } else if (UtilMethods.isNumber(args[0])) {

                            // "3" becomes Level 3.0, which means permission qe.speed.3 and
                            // amplifier 2, Speed III in game.
                            Double Level = Double.valueOf(args[0]);

                            // Both the numbered and plain speed permissions must be held.
                            if (sender.hasPermission("qe.speed." + Math.round(Level)) && sender.hasPermission("qe.speed")) {

                                ((Player) sender).sendTitle("", color(String.valueOf(this.getInstance().getConfig().get("Enable_subtitle")).replace("%effect%", "Speed " + Math.round(Level))),
                                        (int) Duration.fromSeconds(1).getTicks(),
                                        (int) Duration.fromSeconds(4).getTicks(),
                                        (int) Duration.fromSeconds(1).getTicks());
                                ((LivingEntity) sender).removePotionEffect(PotionEffectType.SPEED);

                                ((LivingEntity) sender).addPotionEffect(new PotionEffect(PotionEffectType.SPEED, (int) Duration.fromDays(2).getTicks(), (int) (Level - 1.0), true, false, true), true);

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("Enable_sound")).toUpperCase()), 1.00f, 1.00f);

                                // Console commands run after a leveled Speed too.
                                if (UtilMethods.checkEquals(this.getInstance().getConfig().get("commands_enabled"),
                                        new Boolean(true))) {

                                    for (Object executedCommand : (List) this.getInstance().getConfig().get("command_executed")) {

                                        Bukkit.dispatchCommand(Bukkit.getConsoleSender(),
                                                String.valueOf(executedCommand).replace("%player%", ((Player) sender).getName()));

                                    }

                                }


                            } else {

                                // The reply lists qe.speed with the rounded level as the missing
                                // permission.
                                sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("No_permission")) + " &7Lacking &cqe.speed." + Math.round(Level)));

                                ((Player) sender).playSound(((Entity) sender).getLocation(),
                                        Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase())
                                        , 1.00f, 1.00f);


                            }
                        }
                    }
                    // An unlisted world triggers Not_enabled on the first pass, and then the loop
                    // ends.
                    if (!((List) this.getInstance().getConfig().get("Enable_worlds")).contains(((Entity) sender).getWorld().getName())) {


                        sender.sendMessage(color(String.valueOf(this.getInstance().getConfig().get("Not_enabled"))));
                        ((Player) sender).playSound(((Entity) sender).getLocation(),
                                Sound.valueOf(String.valueOf(this.getInstance().getConfig().get("No_permission_sound")).toUpperCase()), 1.00f, 1.00f);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Reload checks neither for a player nor for a world, so the console can run it. Every
        // branch above calls getConfig when used, so reloaded texts, sounds, worlds and commands
        // apply to the next command. The toggle flags are not touched.
        if (command.getName().equalsIgnoreCase("qereload")) {

            try {


                // reloadConfig rereads config.yml from the plugin folder and replaces the
                // configuration that getConfig returns.
                this.reloadConfig();


                // The confirmation is fixed text, so it shows even when the reloaded file lacks
                // the message keys.
                sender.sendMessage(color("&b&lQuickEffects &7>> &bReloaded!"));


            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        // Reached after any branch that did not return early. Returning true tells Bukkit the
        // command was handled, so no usage text is shown.
        return true;
    }

    public static void procedure(String args, List<?> arguments) throws Exception {


    }

    public static Object function(String args, List<?> arguments) throws Exception {

        return null;

    }

    /***
     * Flattens an array or collection into a new list; any other value becomes a single-element list.
     * @param value Any value that can be flatly appended to a list.
     * @return The resulting list.
     */
    private static List<Object> createList(Object value) {
        // A raw ArrayList, so elements of any type can be added from arrays and collections alike.
        List list = new ArrayList<>();
        // Calling getClass on a null value throws a NullPointerException, so this method needs a
        // non-null argument.
        if (value.getClass().isArray()) {
            int length = Array.getLength(value);
            // Array.get works for primitive arrays too, boxing each element. An int[] of {1, 2}
            // becomes a list of Integer 1 and 2.
            for (int i = 0; i < length; i++) list.add(Array.get(value,i));
            return list;
        }
        // A Collection's elements are added one level deep. Any other value, such as a single
        // String, becomes a one-element list.
        if (value instanceof Collection) list.addAll((Collection) value);
        else list.add(value);
        // Each call returns a new list, so changing it leaves the passed value untouched.
        return list;
    }

    /**
     * Turns & colour codes into Minecraft's section-sign codes. For example, "&b&lQuickEffects"
     * becomes aqua bold text.
     */
    private static String color(String text) {
        // A null text gives null back instead of throwing. Only & followed by a valid colour or
        // format character is changed.
        return text != null ? ChatColor.translateAlternateColorCodes('&', text) : null;
    }


    /**
     * Returns the plugin stored by onEnable, or null before the plugin is enabled.
     */
    public static PluginMain getInstance() {
        return instance;
    }
}
