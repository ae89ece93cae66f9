/*
 * Empty JavaPlugin subclass; it adds no behaviour of its own.
 */
package org.inventivetalent.update.spigot;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotUpdaterPlugin extends JavaPlugin {

}
