/*
 * Drives ModEvents.onServerTick with end-phase ticks on a stub overworld at night, then checks how
 * far day time advances and which title packets players receive.
 */
package fr.teltavel;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import org.junit.jupiter.api.Test;

class ModEventsTest {
    /**
     * Day time 13000 counts as night in the stub Level, and JUnit builds a new level for each
     * test.
     */
    private final ServerLevel overworld = new ServerLevel(Level.f_46428_, 13000);

    /**
     * Returns only the day-time change caused by this one tick.
     */
    private long tick(ServerPlayer... players) {
        long before = overworld.m_46468_();
        ModEvents.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.END, new MinecraftServer(overworld, List.of(players))));
        return overworld.m_46468_() - before;
    }

    private ServerPlayer player(boolean sleeping) {
        return new ServerPlayer(overworld, sleeping);
    }

    @Test
    void twoOfThreeSleepersSpeedTheNightBy2() {
        assertEquals(2, tick(player(true), player(false), player(true)));
    }

    @Test
    void everyOverworldPlayerGetsTheTitle() {
        tick();
        ServerPlayer[] players = {player(true), player(false), player(true)};
        tick(players);
        for (ServerPlayer player : players) {
            // Sleeping or not, each player gets the Config fade timings, an empty title and the
            // filled template as its subtitle.
            assertEquals("[ClientboundSetTitlesAnimationPacket[fadeIn=10, stay=70, fadeOut=20], ClientboundSetTitleTextPacket[text=MutableComponent[text=]], "
                + "ClientboundSetSubtitleTextPacket[text=MutableComponent[text=2/3 players sleeping, time at 3x]]]", player.f_8906_.sent.toString());
        }
    }

    @Test
    void rules() {
        tick();
        ServerPlayer sleeper = player(true);
        tick(sleeper, player(false));
        tick(sleeper, player(false));
        // Three packets make one title, so the unchanged second tick sent nothing.
        assertEquals(3, sleeper.f_8906_.sent.size());
        // Config is static and shared by all tests, so each change is set back before the next
        // case.
        Config.maxAcceleration = 2;
        // With the cap at 2, two of three sleepers gain only 1.
        assertEquals(1, tick(player(true), player(true), player(false)));
        Config.maxAcceleration = 10;
        assertEquals(0, tick(player(true), player(true)));
        Config.minPlayerPercentage = 50;
        // One sleeper out of three falls below the 50 percent minimum.
        assertEquals(0, tick(player(true), player(false), player(false)));
        Config.minPlayerPercentage = 0;
        // The awake player is in the nether, not the overworld.
        assertEquals(0, tick(player(true), new ServerPlayer(new ServerLevel("the_nether", 13000), false)));
    }
}
