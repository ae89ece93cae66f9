// Stand-in for the Bukkit server, with its console: enables the plug-in that plugin.yml names,
// runs each line of standard input, SENDER COMMAND ARGS..., and disables the plug-in at the end.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.logging.Logger;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender("console", true);
    private final List<String> ops;
    private JavaPlugin plugin;

    public Server(String ops) {
        this.ops = Arrays.asList(ops.split(","));
        Bukkit.server = this;
    }

    /**
     * Only an exact, case-sensitive name finds a player here, unlike Bukkit, whose getPlayer
     * ignores case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    public Logger getLogger() {
        return Logger.getLogger("Minecraft");
    }

    public void enable() throws ReflectiveOperationException {
        String main = new PluginDescriptionFile(Server.class.getClassLoader().getResourceAsStream("plugin.yml")).getMain();
        plugin = (JavaPlugin) Class.forName(main).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public void disable() {
        plugin.onDisable();
    }

    /** Runs a console line and returns its sender. */
    public CommandSender run(String line) {
        String[] words = line.trim().split("\\s+");
        CommandSender sender = words[0].equals("console") ? console
                : players.computeIfAbsent(words[0], name -> new Player(name, ops.contains(name)));
        PluginCommand command = words.length > 1 ? plugin.getCommand(words[1]) : null;
        if (command == null) {
            sender.sendMessage("Unknown command.");
        } else {
            command.execute(sender, words[1], Arrays.copyOfRange(words, 2, words.length));
        }
        return sender;
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        System.setProperty("java.util.logging.SimpleFormatter.format", "[%4$s] %5$s%6$s%n");
        Server server = new Server(System.getProperty("ops", ""));
        server.enable();
        Scanner in = new Scanner(System.in, "UTF-8");
        while (in.hasNextLine()) {
            String line = in.nextLine();
            if (!line.trim().isEmpty()) {
                server.run(line);
            }
        }
        server.disable();
    }
}
