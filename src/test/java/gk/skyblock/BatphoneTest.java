/*
 * Drives the batphone from right-click to menu. The item tells the player a command carrying an
 * access key, and running it as the player opens the Slayer menu. The line goes dead after 600
 * ticks, and the console is refused.
 */
package gk.skyblock;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import gk.skyblock.commands.BatphoneCommand;

import java.util.Arrays;
import java.util.Objects;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.junit.jupiter.api.Test;

class BatphoneTest extends ServerTest {

    @Test
    void aCallOpensTheSlayerMenuUntilTheLineIsOff() {
        CraftPlayer steve = join("Steve");
        run("/give Steve WATCH 1 {ExtraAttributes: {id: BATPHONE}}", "use Steve right");
        String command = told(steve, 1);
        assertTrue(command.startsWith("/batphone " + BatphoneCommand.ACCESS_KEY + " "), command);
        // Prefixing the player's name makes the console run the command as that player.
        run("Steve " + command);
        assertEquals("Slayer", steve.getOpenInventory().getTitle());
        assertEquals(3, Arrays.stream(steve.getOpenInventory().getTopInventory().getContents()).filter(Objects::nonNull).count());
        int told = steve.messages.size();
        run("use Steve right");
        // No new message means an immediate second call is ignored.
        assertEquals(told, steve.messages.size());
        run("tick 600", "Steve " + command);
        assertEquals("✆ It's too late now, the phone line is off! Call again!", told(steve, 1));
        run(command);
        assertTrue(output().endsWith("Only a player can use this command.\n"));
    }
}
