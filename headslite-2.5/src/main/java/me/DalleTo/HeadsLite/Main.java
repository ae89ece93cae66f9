/*
 * Bukkit plugin that gives player-head items and reloads its configuration. On enable, it merges
 * default config values into the saved file and constructs a SpigotUpdater. onCommand handles
 * "head" for help and head giving, and "hlreload" for reloading. Each head is a skull item of data
 * value 3 whose owner is set by setOwner. Every message comes from the config, with "&" turned
 * into "§" before sending.
 */
package me.DalleTo.HeadsLite;

import java.io.IOException;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.java.JavaPlugin;
import org.inventivetalent.update.spigot.SpigotUpdater;

public class Main extends JavaPlugin {

	public void onEnable() {
		// Keys missing from the saved config are filled from the bundled defaults before saving,
		// so later getString calls find every help and message key.
		getConfig().options().copyDefaults(true);
		saveConfig();
		Bukkit.getServer().getLogger().info("HeadsLite v2.5 Enabled");
		try {
			new SpigotUpdater(this, 15346);
		} catch (IOException e) {
			// The exception is only printed, so enabling still finishes.
			e.printStackTrace(); 
		}
	}

	public void onDisable() {
		Bukkit.getServer().getLogger().info("HeadsLite v2.5 Disabled");

	}
	
	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		if (cmd.getName().equalsIgnoreCase("head")){
			// Non-player senders, such as the console, always get the help lines, whatever
			// arguments follow.
			if (!(sender instanceof Player)){
				sender.sendMessage(getConfig().getString("help.version").replaceAll("&", "§"));
				sender.sendMessage(getConfig().getString("help.headgive").replaceAll("&", "§"));
				sender.sendMessage(getConfig().getString("help.headother").replaceAll("&", "§"));
				sender.sendMessage(getConfig().getString("help.headgiveother").replaceAll("&", "§"));
				sender.sendMessage(getConfig().getString("help.headreload").replaceAll("&", "§"));
				return true;
		}
				Player player = (Player) sender;
				// A player lacking headslite.help who gives no arguments gets no reply, and the
				// call ends at return false.
				if (player.hasPermission("headslite.help") && args.length == 0){
					player.sendMessage(getConfig().getString("help.version").replaceAll("&", "§"));
					player.sendMessage(getConfig().getString("help.headgive").replaceAll("&", "§"));
					player.sendMessage(getConfig().getString("help.headother").replaceAll("&", "§"));
					player.sendMessage(getConfig().getString("help.headgiveother").replaceAll("&", "§"));
					player.sendMessage(getConfig().getString("help.headreload").replaceAll("&", "§"));
					return true;
						}
				// The argument count picks the case: "give" alone gives the sender's own head,
				// "give Steve" gives Steve's head, and "give Steve Alex" puts Steve's head into
				// online player Alex's inventory; four or more arguments do nothing.
				if (args.length > 0 && args[0].equalsIgnoreCase("give")){
					if (player.hasPermission("headslite.give")){
						if (args.length == 1){
							// addItem returns the items that did not fit, so the message is sent
							// only when that map is empty; a full inventory gives no reply.
							if (player.getInventory().addItem(
									setOwner(new ItemStack(Material.SKULL_ITEM , 1, (short) 3), player.getName())).isEmpty())
								player.sendMessage(getConfig().getString("message.headgive").replaceAll("&", "§"));
						} else if (args.length == 2){
							// Without headslite.other, nothing is sent; noperm is sent only when
							// headslite.give is missing.
							if (player.hasPermission("headslite.other")){
								if (player.getInventory().addItem(
										setOwner(new ItemStack(Material.SKULL_ITEM , 1, (short) 3), args[1])).isEmpty())
									player.sendMessage(getConfig().getString("message.headother").replaceAll("&", "§").replaceAll("%head%", args[1]));
							}
						} else if (args.length == 3){
							if (player.hasPermission("headslite.giveother")){
								Player target = Bukkit.getServer().getPlayer(args[2]);
								// target is null when that player is not online
								if (target != null && target.getInventory().addItem(
											setOwner(new ItemStack(Material.SKULL_ITEM , 1, (short) 3), args[1])).isEmpty()){
									target.sendMessage(getConfig().getString("message.headgiven").replaceAll("&", "§"));
									player.sendMessage(getConfig().getString("message.headgiveother").replaceAll("&", "§").replaceAll("%player%", args[2]));
								}
							}
						}
					} else {
						player.sendMessage(getConfig().getString("message.noperm").replaceAll("&", "§"));
					}
				}
				
				}
		if (cmd.getName().equalsIgnoreCase("hlreload")){
			if (!(sender instanceof Player)){
				// Console reloads need no permission check.
				reloadConfig();
				sender.sendMessage(getConfig().getString("message.consolereload").replaceAll("&", "§"));
				return true;
			} else {
				Player p = (Player) sender;
				// Players need headslite.reload and no arguments; otherwise, nothing is sent.
				if (args.length == 0 && p.hasPermission("headslite.reload")){
					reloadConfig();
					p.sendMessage(getConfig().getString("message.reload").replaceAll("&", "§"));
				}
			}
				
		}
	// Bukkit shows the command's usage text when onCommand returns false.
	return false;
	}
	/**
	 * The given stack is changed in place and returned; it must be a skull, or the SkullMeta cast
	 * fails.
	 */
	public ItemStack setOwner(ItemStack item, String owner){
        SkullMeta meta = (SkullMeta)item.getItemMeta();
        meta.setOwner(owner);
        item.setItemMeta(meta);
        return item;
    }
}
