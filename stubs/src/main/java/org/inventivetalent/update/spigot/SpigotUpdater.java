// Replaces SpigotUpdater of the update-check library: reads the newest version of a SpigotMC resource
// from SpigotMC's update endpoint, or from the URL in the setting spigot.updater.url (%d: the resource id).
package org.inventivetalent.update.spigot;

import java.io.IOException;
import java.net.URL;
import java.util.Scanner;

import org.bukkit.plugin.java.JavaPlugin;

public class SpigotUpdater {

    public SpigotUpdater(JavaPlugin plugin, int resourceId) throws IOException {
        String url = System.getProperty("spigot.updater.url", "https://api.spigotmc.org/legacy/update.php?resource=%d");
        String latest;
        try (Scanner in = new Scanner(new URL(String.format(url, resourceId)).openStream(), "UTF-8")) {
            latest = in.nextLine().trim();
        }
        String current = plugin.getDescription().getVersion();
        plugin.getLogger().info(latest.equals(current) ? current + " is the newest version"
                : "Version " + latest + " is out; this server runs " + current);
    }
}
