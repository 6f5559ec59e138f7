// Stand-in for the Bukkit server API: no registry serves it here. Only the members that the plug-in and the stand-in player call.
package org.bukkit.potion;

public class PotionEffect {

    private final PotionEffectType type;

    private final int duration;

    private final int amplifier;

    private final boolean ambient;

    private final boolean particles;

    private final boolean icon;

    public PotionEffect(PotionEffectType type, int duration, int amplifier, boolean ambient, boolean particles, boolean icon) {
        this.type = type;
        this.duration = duration;
        this.amplifier = amplifier;
        this.ambient = ambient;
        this.particles = particles;
        this.icon = icon;
    }

    public PotionEffectType getType() {
        return type;
    }

    @Override
    public String toString() {
        return type + " amplifier " + amplifier + ", " + duration + " ticks, ambient " + ambient + ", particles " + particles
                + ", icon " + icon;
    }
}
