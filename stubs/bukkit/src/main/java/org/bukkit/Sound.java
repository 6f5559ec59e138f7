// Stand-in for the Bukkit server API: no registry serves it here. Only the sounds that the shipped config.yml names.
package org.bukkit;

public enum Sound {
    BLOCK_FIRE_EXTINGUISH,
    ENTITY_PLAYER_LEVELUP,
    ENTITY_VILLAGER_NO
}
