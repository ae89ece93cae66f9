/*
 * Checks HeadsLite 3.0 on the stub Server. Each test starts from a deleted config.yml, a cleared
 * log and a fresh server where only Steve is an operator. It then runs lines whose first word
 * picks the sender and compares that sender's messages or inventory, or the captured log.
 * Player-facing replies carry PREFIX in front.
 */
package me.dalleto.headslite;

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

public class HeadsLiteTest {

    private static final String PREFIX = "§8[§6HeadsLite§8] ";
    /**
     * Expected text of a Notch head from the stub ItemStack: amount 1, type and damage 3, then
     * owner, yellow name and grey lore.
     */
    private static final String HEAD = "1 PLAYER_HEAD:3 owner Notch, name §eNotch, lore [§7A player head]";
    private static final File CONFIG = new File("plugins/HeadsLite/config.yml");
    private static final List<String> log = new ArrayList<>();
    private Server server;

    static {
        Logger.getLogger("").getHandlers()[0].setFilter(record -> log.add(record.getMessage()));
    }

    @Before
    public void enable() throws Exception {
        CONFIG.delete();
        log.clear();
        server = new Server("Steve");
        server.enable();
    }

    @Test
    public void enableCopiesConfigAndDisableLogs() {
        server.disable();
        assertTrue(CONFIG.exists());
        assertEquals(Arrays.asList("HeadsLite v3.0 has been enabled", "HeadsLite v3.0 has been disabled"), log);
    }

    @Test
    public void headShowsHelpWithVersion() {
        assertEquals("§6HeadsLite §7v3.0", server.run("Alex head").messages.get(0));
    }

    @Test
    public void reloadReadsEditedConfigOrRefuses() throws Exception {
        // Only Messages.ConfigReload is set, and its &b code should come back as §b behind the
        // prefix.
        Files.write(CONFIG.toPath(), "Messages:\n  ConfigReload: '&bRead again'\n".getBytes());
        assertEquals(PREFIX + "§bRead again", server.run("console head reload").messages.get(0));
        assertEquals(PREFIX + "§cYou do not have permission.", server.run("Alex head reload").messages.get(0));
    }

    @Test
    public void giveOwnAndOtherHead() {
        Player steve = (Player) server.run("Steve head give");
        server.run("Steve head give Notch");
        assertEquals("1 PLAYER_HEAD:3 owner Steve, name §eSteve, lore [§7A player head]", steve.getInventory().getItem(0).toString());
        assertEquals(HEAD, steve.getInventory().getItem(1).toString());
        assertEquals(Arrays.asList(PREFIX + "§aYou got your head.", PREFIX + "§aYou got the head of Notch."), steve.messages);
        // Slots 0 and 1 are taken, so 34 of these 35 runs fill slots 2 to 35 and the last meets a
        // full inventory; 36 = 2 + 34 shows that case adds no message.
        for (int i = 2; i <= 36; i++) {
            server.run("Steve head give");
        }
        assertEquals(36, steve.messages.size());
    }

    @Test
    public void giveToAnotherPlayerOnlyWhenOnline() {
        // Alex has sent no line yet, so he is not online.
        assertEquals(PREFIX + "§cAlex is not online.", server.run("Steve head give Notch Alex").messages.get(0));
        Player alex = (Player) server.run("Alex head");
        // This is cleared so only the gift message remains. Steve's list keeps the earlier
        // not-online reply at index 0, hence get(1) below.
        alex.messages.clear();
        assertEquals(PREFIX + "§aYou gave a head to Alex.", server.run("Steve head give Notch Alex").messages.get(1));
        assertEquals(HEAD, alex.getInventory().getItem(0).toString());
        assertEquals(Arrays.asList(PREFIX + "§aYou received the head of Notch."), alex.messages);
    }

    @Test
    public void onlyOperatorsAndPlayersGive() {
        assertEquals(PREFIX + "§cYou do not have permission.", server.run("Alex head give Notch").messages.get(0));
        // The stub console holds every permission, so this refusal comes from not being a player.
        assertEquals(PREFIX + "§cOnly players can get heads.", server.run("console head give").messages.get(0));
    }
}
