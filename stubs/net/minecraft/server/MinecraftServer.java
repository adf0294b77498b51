// Minecraft stand-in.
package net.minecraft.server;

import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.players.PlayerList;

public record MinecraftServer(ServerLevel overworld, List<ServerPlayer> players) {
    /**
     * Knows just one level, so other dimensions give null, while Minecraft also serves the nether
     * and end.
     */
    public ServerLevel m_129880_(String dimension) {
        return overworld.m_46472_() == dimension ? overworld : null;
    }

    /**
     * Returns a new PlayerList on each call; Minecraft keeps one.
     */
    public PlayerList m_6846_() {
        return new PlayerList(players);
    }
}
