// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.world.level.Level;

public class ServerPlayer {
    /**
     * Each player gets its own packet recorder at creation; Minecraft attaches the connection at
     * login.
     */
    public final ServerGamePacketListenerImpl f_8906_ = new ServerGamePacketListenerImpl();
    private final Level level;
    private final boolean sleeping;

    public ServerPlayer(Level level, boolean sleeping) {
        this.level = level;
        this.sleeping = sleeping;
    }

    public Level m_9236_() {
        return level;
    }

    /**
     * Fixed at creation, while Minecraft's isSleeping follows the player's sleeping position.
     */
    public boolean m_5803_() {
        return sleeping;
    }
}
