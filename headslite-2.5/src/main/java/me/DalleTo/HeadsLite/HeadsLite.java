/*
 * Gives player-head items through the "head" command, with every text taken from the plugin
 * config. When the plugin is enabled, the bundled defaults are merged into the config and written
 * to disk. onCommand handles three cases: it prints help when there are no arguments, reloads the
 * config, or runs the "give" forms. Each head is built by setOwner, and every message goes through
 * color before it is sent.
 */
package me.DalleTo.HeadsLite;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class HeadsLite extends JavaPlugin
{
	/**
	 * Turns '&'-prefixed colour codes into the section-sign codes Minecraft renders.
	 */
	private String color(String input)
	{
		return ChatColor.translateAlternateColorCodes('&', input);
	}

	public void onEnable()
	{
		// Fills keys missing from the user's config with the bundled defaults; saveDefaultConfig
		// writes config.yml only when it does not exist yet.
		this.getConfig().options().copyDefaults(true);
		this.saveDefaultConfig();
		PluginDescriptionFile pdfile = this.getDescription();
		this.getLogger().info(pdfile.getName() + " v" + pdfile.getVersion() + " has been enabled");
	}

	public void onDisable()
	{
		PluginDescriptionFile pdfile = this.getDescription();
		this.getLogger().info(pdfile.getName() + " v" + pdfile.getVersion() + " has been disabled");
	}

	/**
	 * Changes and returns the same item, so the caller must pass a skull whose meta is SkullMeta.
	 * The display name is the translated Name-Color prefix followed by the owner name.
	 */
	public ItemStack setOwner(ItemStack item, String owner) 
	{
	    SkullMeta head = (SkullMeta) item.getItemMeta();
	    head.setOwner(owner);
	    head.setDisplayName(color(this.getConfig().getString("Name-Color")) + owner);
	    List<String> lore = new ArrayList<String>();
	    for(String line: this.getConfig().getStringList("Lore"))
		{
			lore.add(ChatColor.translateAlternateColorCodes('&', line));
	    }
	    head.setLore(lore);
	    item.setItemMeta(head);
		return item;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args)
	{
		if (cmd.getName().equalsIgnoreCase("head"))
		{
			// Sends each Help line with %version% replaced by the plugin version.
			if(args.length == 0)
			{
				for(String help : this.getConfig().getStringList("Help"))
				{
					sender.sendMessage(color(help).replaceAll("%version%", this.getDescription().getVersion()));
				}
				return true;
			}

			// Reload is matched only as the sole argument; other arguments fall through to the
			// player checks below.
			if((args.length == 1) && (args[0].equalsIgnoreCase("reload")))
			{
				if(sender.hasPermission("headslite.reload"))
				{
					this.reloadConfig();
					sender.sendMessage(this.color(this.getConfig().getString("Messages.ConfigReload")));
				}
				else
				{
					sender.sendMessage(this.color(this.getConfig().getString("Messages.NoPermission")));
				}
				return true;
			}
		}

		if (!(sender instanceof Player))
		{
			sender.sendMessage(this.color(this.getConfig().getString("Messages.ConsoleError")));
			return true;
		}

		Player player = (Player) sender;

		// One argument gives the sender's own head, two give the head named by args[1], and three
		// give that head to online player args[2]; the two- and three-argument forms each need an
		// extra permission, and without it nothing is sent.
		if (args[0].equalsIgnoreCase("give"))
		{
			if (player.hasPermission("headslite.yourhead"))
			{
				if(args.length == 1)
				{
					// Damage value 3 selects the player-head variant; addItem returns what did not
					// fit, so the message is sent only when the head was fully stored.
					if (player.getInventory().addItem(this.setOwner(new ItemStack(Material.SKULL_ITEM, 1, (short)3), player.getName())).isEmpty())
						player.sendMessage(this.color(this.getConfig().getString("Messages.YourHead")));
				}
				if((args.length == 2) && (player.hasPermission("headslite.otherhead")))
				{
					if (player.getInventory().addItem(this.setOwner(new ItemStack(Material.SKULL_ITEM, 1, (short)3), args[1])).isEmpty())
						player.sendMessage(this.color(this.getConfig().getString("Messages.OtherHead").replaceAll("%playerhead%", args[1])));
				}
				if((args.length == 3) && (player.hasPermission("headslite.anotherplayer")))
				{
					Player target = Bukkit.getServer().getPlayer(args[2]);
					if(target == null)
					{
						player.sendMessage(this.color(this.getConfig().getString("Messages.PlayerNotFound").replaceAll("%player%", args[2])));
					}
					else if (target.getInventory().addItem(this.setOwner(new ItemStack(Material.SKULL_ITEM, 1, (short)3), args[1])).isEmpty())
					{
						target.sendMessage(this.color(this.getConfig().getString("Messages.HeadReceived").replaceAll("%playerhead%", args[1])));
						player.sendMessage(this.color(this.getConfig().getString("Messages.AnotherPlayer").replaceAll("%player%", args[2])));
					}
				}
			}
			else
			{
				player.sendMessage(this.color(this.getConfig().getString("Messages.NoPermission")));
			}
		}
		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}
}
