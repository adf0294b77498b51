// Minecraft stand-in.
package net.minecraft.world.level;

public class Level {
    public static final String f_46428_ = "overworld";
    protected String dimension;
    protected long dayTime;

    public String m_46472_() {
        return dimension;
    }

    /**
     * Judges night purely by day time 13000 through 22999 of each 24000-tick day; Minecraft
     * derives it from sky darkness and dimension type.
     */
    public boolean m_46462_() {
        return dayTime % 24000 >= 13000 && dayTime % 24000 < 23000;
    }

    public long m_46468_() {
        return dayTime;
    }
}
