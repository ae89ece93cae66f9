// Stand-in for the Bukkit API: the item types that the plug-ins use.
package org.bukkit;

public enum Material {
    SKULL_ITEM, PLAYER_HEAD
}
