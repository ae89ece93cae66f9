/*
 * Runs the HeadsLite 2.5 plug-in on the stub Server. Each test first goes through enable(latest),
 * which resets config.yml, the version file and the captured log, then enables a fresh server
 * whose only operator is Steve. Tests then issue lines such as "Steve head give Notch", where the
 * first word picks the sender, and check that sender's messages and inventory, the saved config or
 * the log.
 */
package me.DalleTo.HeadsLite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.junit.Before;
import org.junit.Test;

public class MainTest {

    private static final File CONFIG = new File("plugins/HeadsLite/config.yml");
    private static final File VERSION = new File("target/version.txt");
    private static final List<String> log = new ArrayList<>();
    private Server server;

    static {
        // The stub update check reads this property when it is built, so it must be set before any
        // enable. It takes the first line of the file as the newest version.
        System.setProperty("spigot.updater.url", VERSION.toURI().toString());
        // ArrayList.add returns true, so every record reaching the root logger's first handler is
        // captured and still printed.
        Logger.getLogger("").getHandlers()[0].setFilter(record -> log.add(record.getMessage()));
    }

    /**
     * With null no version file exists, so no newest version can be read, and the test then
     * expects no update line.
     */
    private void enable(String latest) throws Exception {
        CONFIG.delete();
        VERSION.delete();
        if (latest != null) {
            Files.write(VERSION.toPath(), latest.getBytes());
        }
        log.clear();
        // The argument is a comma-separated operator list: Steve passes every permission check,
        // Alex none, and the console always passes.
        server = new Server("Steve");
        server.enable();
    }

    @Before
    public void enable() throws Exception {
        enable("2.5");
    }

    @Test
    public void enableSavesConfigAndChecksForUpdates() throws Exception {
        server.disable();
        assertTrue(new String(Files.readAllBytes(CONFIG.toPath())).contains("headgiveother: '&aYou gave a head to %player%.'"));
        assertEquals(Arrays.asList("HeadsLite v2.5 Enabled", "2.5 is the newest version", "HeadsLite v2.5 Disabled"), log);
        enable("2.6");
        // Index 1 because index 0 holds the Enabled record.
        assertEquals("Version 2.6 is out; this server runs 2.5", log.get(1));
        enable(null);
        assertEquals(Arrays.asList("HeadsLite v2.5 Enabled"), log);
        assertEquals(5, server.run("console head").messages.size());
    }

    @Test
    public void helpForConsoleAndPermittedPlayers() {
        assertEquals("§6HeadsLite §7v2.5", server.run("console head give").messages.get(0));
        assertEquals(5, server.run("Steve head").messages.size());
        assertTrue(server.run("Alex head").messages.isEmpty());
    }

    @Test
    public void giveHeads() {
        Player steve = (Player) server.run("Steve head give");
        server.run("Steve head give Notch");
        // Alex comes online only with his first line, so this must run before the gift to him.
        Player alex = (Player) server.run("Alex head");
        server.run("Steve head give Notch Alex");
        assertEquals("1 SKULL_ITEM:3 owner Steve, name null, lore null", steve.getInventory().getItem(0).toString());
        assertEquals("1 SKULL_ITEM:3 owner Notch, name null, lore null", steve.getInventory().getItem(1).toString());
        assertEquals("1 SKULL_ITEM:3 owner Notch, name null, lore null", alex.getInventory().getItem(0).toString());
        assertEquals(Arrays.asList("§aYou got your head.", "§aYou got the head of Notch.", "§aYou gave a head to Alex."), steve.messages);
        assertEquals(Arrays.asList("§aYou received a head."), alex.messages);
        // Slots 0 and 1 are taken, so 34 of these 35 runs fill slots 2 to 35 and the last meets a
        // full inventory; 37 = 3 + 34 shows that case adds no message.
        for (int i = 2; i <= 36; i++) {
            server.run("Steve head give");
        }
        assertEquals(37, steve.messages.size());
        // Index 1 because Alex's list already holds the message for the head he received.
        assertEquals("§cYou do not have permission.", server.run("Alex head give").messages.get(1));
    }

    @Test
    public void hlreloadReadsEditedConfig() throws Exception {
        Files.write(CONFIG.toPath(), "message:\n  consolereload: Read again\n".getBytes());
        assertEquals("Read again", server.run("console hlreload").messages.get(0));
        assertEquals("§aConfig reloaded.", server.run("Steve hlreload").messages.get(0));
        assertTrue(server.run("Alex hlreload").messages.isEmpty());
    }
}
