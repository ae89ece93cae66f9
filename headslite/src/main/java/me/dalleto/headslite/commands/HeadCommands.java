/*
 * Handles the head command. With no arguments it sends the help lines, and "reload" reloads the
 * config when the sender has permission. Past those two cases only players go on, and "give" with
 * one to three arguments puts a player head into an inventory. Each message is read from the
 * config when it is sent, prefixed and '&'-colored, so a reload changes the output at once. The
 * method returns true on every path.
 */
package me.dalleto.headslite.commands;

import me.dalleto.headslite.HeadsLite;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class HeadCommands implements CommandExecutor {

    HeadsLite plugin;

    public HeadCommands(HeadsLite plugin) {
        this.plugin = plugin;
    }
    private String color(String input) {
        return ChatColor.translateAlternateColorCodes('&', input);
    }
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {

        // The prefix is read again on each call, so it follows reloads.
        String prefix = color(plugin.getConfig().getString("Prefix"));

        if (cmd.getName().equalsIgnoreCase("head")) {
            if (args.length == 0) {
                for (String help : plugin.getConfig().getStringList("Help")) {
                    // The %version% placeholder is replaced after coloring, so the version text
                    // itself never goes through code translation.
                    sender.sendMessage(color(help).replaceAll("%version%", plugin.getDescription().getVersion()));
                }
                return true;
            }
            // Only an exact single "reload" matches. "reload x" falls through to the player checks
            // below.
            if ((args.length == 1) && (args[0].equalsIgnoreCase("reload"))) {
                if (sender.hasPermission("headslite.reload")) {
                    plugin.reloadConfig();
                    sender.sendMessage(prefix + color(plugin.getConfig().getString("Messages.ConfigReload")));
                } else
                    sender.sendMessage(prefix + color(plugin.getConfig().getString("Messages.NoPermission")));
                return true;
            }
        }
        // The console and other non-player senders get ConsoleError for anything other than help
        // or reload.
        if (!(sender instanceof Player)) {
            sender.sendMessage(prefix + color(plugin.getConfig().getString("Messages.ConsoleError")));
            return true;
        }
        Player player = (Player) sender;
        // All three give forms need headslite.yourhead first. Four or more arguments do nothing
        // and send no message.
        if (args[0].equalsIgnoreCase("give")) {
            if (player.hasPermission("headslite.yourhead")) {
                if (args.length == 1) {
                    // addItem returns the items that did not fit, so an empty result means the
                    // head was added. Only then is the confirmation sent, and a full inventory
                    // stays silent.
                    if (player.getInventory().addItem(plugin.setOwner(new ItemStack(Material.PLAYER_HEAD, 1, (short) 3), player.getName())).isEmpty())
                        player.sendMessage(prefix + color(plugin.getConfig().getString("Messages.YourHead")));
                }
                if (args.length == 2) {
                    // "/head give Notch" gives a head owned by Notch and also needs
                    // headslite.otherhead. Without that permission nothing is sent.
                    if (player.hasPermission("headslite.otherhead")) {
                        if (player.getInventory().addItem(plugin.setOwner(new ItemStack(Material.PLAYER_HEAD, 1, (short) 3), args[1])).isEmpty())
                            player.sendMessage(prefix + color((plugin.getConfig().getString("Messages.OtherHead")).replace("%playerhead%", args[1])));
                    }
                }
                if (args.length == 3) {
                    if (player.hasPermission("headslite.anotherplayer")) {
                        // For "/head give Notch Alex", args[2] names the online receiver and
                        // args[1] names the head owner.
                        Player target = Bukkit.getServer().getPlayer(args[2]);
                        if (target == null) {
                            player.sendMessage(prefix + color((plugin.getConfig().getString("Messages.PlayerNotFound")).replace("%player%", args[2])));
                        } else if (target.getInventory().addItem(plugin.setOwner(new ItemStack(Material.PLAYER_HEAD, 1, (short) 3), args[1])).isEmpty()) {
                            // Both the receiver and the sender are told only when the head fits.
                            // If the target's inventory is full, neither gets a message.
                            target.sendMessage(prefix + color((plugin.getConfig().getString("Messages.HeadReceived")).replace("%playerhead%", args[1])));
                            player.sendMessage(prefix + color((plugin.getConfig().getString("Messages.AnotherPlayer")).replace("%player%", args[2])));
                        }
                    }
                }
            } else {
                // NoPermission is sent only when headslite.yourhead is missing. Lacking the other
                // two permissions is silent.
                player.sendMessage(prefix + color(plugin.getConfig().getString("Messages.NoPermission")));
            }
        }
        return true;
    }
}
