// Minecraft stand-in.
package net.minecraft.server.level;

import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
    /**
     * Takes only a dimension name and day time; Minecraft's constructor needs the server and world
     * data.
     */
    public ServerLevel(String dimension, long dayTime) {
        this.dimension = dimension;
        this.dayTime = dayTime;
    }

    public void m_8615_(long time) {
        dayTime = time;
    }
}
