// Minecraft stand-in.
package net.minecraft.server.network;

import java.util.ArrayList;
import java.util.List;

public class ServerGamePacketListenerImpl {
    public final List<Object> sent = new ArrayList<>();

    /**
     * Only records packets in sent; Minecraft's send writes them to the network connection.
     */
    public void m_9829_(Object packet) {
        sent.add(packet);
    }
}
