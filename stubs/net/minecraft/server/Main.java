// Minecraft stand-in: the server start, loading the mod and posting ticks.
package net.minecraft.server;

import fr.teltavel.ModEvents;
import fr.teltavel.SoloSleeper;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;

public class Main {
    /**
     * Unlike Minecraft's Main, which launches a full server, this builds one overworld at 13000
     * with a player per argument, asleep only for "sleeping", then posts three ticks.
     */
    public static void main(String[] args) {
        // Forge would load the @Mod class itself; here it is only constructed, and ticks go
        // straight to ModEvents.
        new SoloSleeper();
        ServerLevel overworld = new ServerLevel(Level.f_46428_, 13000);
        List<ServerPlayer> players = Stream.of(args).map(arg -> new ServerPlayer(overworld, arg.equals("sleeping"))).toList();
        MinecraftServer server = new MinecraftServer(overworld, players);
        for (int tick = 0; tick < 3; tick++) {
            // Steps time by one before each tick, as the server's own clock would.
            overworld.m_8615_(overworld.m_46468_() + 1);
            ModEvents.onServerTick(new TickEvent.ServerTickEvent(TickEvent.Phase.END, server));
            System.out.println("day time " + overworld.m_46468_());
        }
        players.forEach(player -> System.out.println(player.f_8906_.sent));
    }
}
