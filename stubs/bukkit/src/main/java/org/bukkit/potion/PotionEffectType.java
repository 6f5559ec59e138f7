// Stand-in for the Bukkit server API: no registry serves it here. Only the types that the plug-in names.
package org.bukkit.potion;

public final class PotionEffectType {

    public static final PotionEffectType LUCK = new PotionEffectType("LUCK");
    public static final PotionEffectType JUMP = new PotionEffectType("JUMP");
    public static final PotionEffectType FAST_DIGGING = new PotionEffectType("FAST_DIGGING");
    public static final PotionEffectType HEALTH_BOOST = new PotionEffectType("HEALTH_BOOST");
    public static final PotionEffectType ABSORPTION = new PotionEffectType("ABSORPTION");
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION");
    public static final PotionEffectType FIRE_RESISTANCE = new PotionEffectType("FIRE_RESISTANCE");
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE");
    public static final PotionEffectType NIGHT_VISION = new PotionEffectType("NIGHT_VISION");
    public static final PotionEffectType SPEED = new PotionEffectType("SPEED");

    private final String name;

    private PotionEffectType(String name) {
        this.name = name;
    }

    /**
     * Gives the bare name, as in "SPEED"; Bukkit's own toString wraps it in more text.
     */
    @Override
    public String toString() {
        return name;
    }
}
