// Minecraft stand-in.
package net.minecraft.network.chat;

/**
 * Only text here; Minecraft's also carries style and siblings.
 */
public record MutableComponent(String text) implements Component {
}
