// Stand-in for a Bukkit server's player: no registry serves one here. It prints, a line each, what it is sent.
package org.bukkit.standin;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A player in one world who holds the given permission nodes and keeps active effects.
 */
public class StandInPlayer implements Player {

    private final String name;

    private final World world;

    private final Collection<String> permissions;

    private final Map<PotionEffectType, PotionEffect> effects = new HashMap<>();

    public StandInPlayer(String name, String worldName, Collection<String> permissions) {
        this.name = name;
        this.world = () -> worldName;
        this.permissions = permissions;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public World getWorld() {
        return world;
    }

    @Override
    public Location getLocation() {
        // Each call returns a new Location with no world or position, unlike a Bukkit player's.
        return new Location();
    }

    @Override
    public boolean hasPermission(String node) {
        // Only exactly listed nodes count; Bukkit also grants by operator status and permission
        // defaults.
        return permissions.contains(node);
    }

    @Override
    public void sendMessage(String message) {
        print("message: " + message);
    }

    @Override
    public void sendTitle(String title, String subtitle, int fadeIn, int stay, int fadeOut) {
        print("title: '" + title + "', subtitle: '" + subtitle + "', " + fadeIn + "/" + stay + "/" + fadeOut + " ticks");
    }

    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        print("sound: " + sound + " " + volume + " " + pitch);
    }

    /**
     * Replaces any active effect of the same type.
     */
    @Override
    public boolean addPotionEffect(PotionEffect effect, boolean force) {
        effects.put(effect.getType(), effect);
        print("effect added: " + effect);
        return true;
    }

    @Override
    public void removePotionEffect(PotionEffectType type) {
        if (effects.remove(type) != null) {
            print("effect removed: " + type);
        }
    }

    @Override
    public boolean hasPotionEffect(PotionEffectType type) {
        return effects.containsKey(type);
    }

    private void print(String line) {
        System.out.println(name + " <- " + line);
    }
}
