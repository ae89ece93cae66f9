/*
 * Bukkit plugin entry point that sets up the configuration, wires the head command to its handler
 * and logs name and version on enable and disable. The command handler calls setOwner to turn a
 * head item into one named after a player, with the display name and lore read from the current
 * config.
 */
package me.dalleto.headslite;

import java.util.ArrayList;
import java.util.List;

import me.dalleto.headslite.commands.HeadCommands;

import org.bukkit.ChatColor;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class HeadsLite extends JavaPlugin {

    private String color(String input) {
        return ChatColor.translateAlternateColorCodes('&', input);
    }

    @Override
    public void onEnable() {

        getConfig().options().copyDefaults(true);
        // saveDefaultConfig writes the bundled config file only when none exists yet, so edits
        // made by an admin survive restarts.
        saveDefaultConfig();

        // The handler gets this instance so it can read the config and call setOwner.
        this.getCommand("head").setExecutor(new HeadCommands(this));

        final PluginDescriptionFile pdfile = this.getDescription();

        getLogger().info(pdfile.getName() + " v" + pdfile.getVersion() + " has been enabled");
    }

    @Override
    public void onDisable() {
        final PluginDescriptionFile pdfile = this.getDescription();

        getLogger().info(pdfile.getName() + " v" + pdfile.getVersion() + " has been disabled");
    }

    /**
     * Changes the meta of the passed item and returns that same item, so the item must carry
     * SkullMeta. With Name-Color "&e" and owner "Steve", the display name becomes yellow "Steve".
     * The lore is rebuilt from config on every call, so a reload takes effect.
     */
    public ItemStack setOwner(ItemStack item, String owner) {
        SkullMeta head = (SkullMeta) item.getItemMeta();

        head.setOwner(owner);
        head.setDisplayName(color(getConfig().getString("Name-Color")) + owner);

        List<String> lore = new ArrayList<>();
        for (String line : getConfig().getStringList("Lore")) {
            lore.add(ChatColor.translateAlternateColorCodes('&', line));
        }
        head.setLore(lore);

        item.setItemMeta(head);

        return item;
    }
}
