/*
 * Marks the mod class under the id solosleeper; its body is empty.
 */
package fr.teltavel;

import net.minecraftforge.fml.common.Mod;

@Mod("solosleeper")
public class SoloSleeper {
}
