/*
 * Runs once at the end of every server tick and counts the players whose level is the overworld
 * key, plus those among them for which m_5803_ is true (the sleepers). It turns that count into a
 * percentage and checks it against the Config thresholds. When the count passes them, it may show
 * a subtitle and then adds extra ticks to the overworld through m_8615_. The only state kept
 * across ticks is lastSleepingPlayersCount, which limits the subtitle to ticks where the sleeper
 * count rises.
 */
package fr.teltavel;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.network.protocol.game.ClientboundSetSubtitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "solosleeper")
public class ModEvents {
    
    /**
     * Sleeper count from the previous tick. It is reset to 0 when the m_46462_ check fails or
     * nobody sleeps, so the next first sleeper shows the title again.
     */
    private static long lastSleepingPlayersCount = 0;

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        
        // ServerTickEvent fires in both START and END phases, so this filter makes the logic run
        // once per tick.
        if (event.phase != TickEvent.Phase.END) {
            return;
        }
        if (event.getServer() == null) {
            return;
        }
        
        ServerLevel overworld = event.getServer().m_129880_(Level.f_46428_);
        if (overworld == null) {
            return;
        }
        // When m_46462_ is false, no ticks are added and the counter resets.
        if (!overworld.m_46462_()) {
            lastSleepingPlayersCount = 0;
            return;
        }

        long sleepingPlayers = 0;
        long totalPlayersInOverworld = 0;
        List<ServerPlayer> playersToNotify = new ArrayList<>();

        for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
            if (player.m_9236_().m_46472_() == Level.f_46428_) {
                totalPlayersInOverworld++;
                if (player.m_5803_()) {
                    sleepingPlayers++;
                    // With titleOnlyForSleepers set, only overworld sleepers are notified.
                    if (Config.titleOnlyForSleepers) {
                        playersToNotify.add(player);
                    }
                } else {
                    if (!Config.titleOnlyForSleepers) {
                        playersToNotify.add(player);
                    }
                }
            }
        }           
        // When titles go to everyone, the list is rebuilt from all overworld players, sleeping or
        // not.
        if (!Config.titleOnlyForSleepers) {
            playersToNotify.clear();
            for (ServerPlayer player : event.getServer().m_6846_().m_11314_()) {
                if (player.m_9236_().m_46472_() == Level.f_46428_) {
                    playersToNotify.add(player);
                }
            }
        }            
        // A zero total also rules out a division by zero in the percentage below.
        if (totalPlayersInOverworld == 0 || sleepingPlayers == 0) {
            lastSleepingPlayersCount = 0;
            return;
        }
        // Example: 1 sleeper out of 4 overworld players gives 25.0.
        double percentSleeping = ((double)sleepingPlayers / totalPlayersInOverworld) * 100.0;
        // Past the skip threshold this tick does nothing more. It still records the count, so a
        // later rise is measured from here.
        if (Config.allowVanillaSkip && percentSleeping >= Config.skipPercentage) {
            lastSleepingPlayersCount = sleepingPlayers;
            return;
        }
        // Below the minimum, no title is shown and no ticks are added.
        if (percentSleeping < Config.minPlayerPercentage) {
            lastSleepingPlayersCount = sleepingPlayers;
            return;
        }      
        if (Config.displaySleepTitle && sleepingPlayers > lastSleepingPlayersCount && sleepingPlayers > 0) {
            // The cast truncates. For example, 3 sleepers with multiplier 2.0 and maxAcceleration
            // 5 give 6, which is capped to 4 and shown as 5x; 1 sleeper with multiplier 0.5 gives
            // 0, shown as 1x.
            long extraTicks = (long)(sleepingPlayers * Config.multiplierPerPlayer);
            long maxExtraTicks = Config.maxAcceleration - 1;
            if (extraTicks > maxExtraTicks) {
                extraTicks = maxExtraTicks;
            }
            long speedMultiplier = extraTicks + 1;
            String rawMessage = Config.titleMessageTemplate
                .replace("{sleeping}", String.valueOf(sleepingPlayers))
                .replace("{total}", String.valueOf(totalPlayersInOverworld))
                .replace("{speed}", speedMultiplier + "x");      
            // The title is empty, so the message shows only as the subtitle.
            MutableComponent titleComponent = Component.m_237113_("");
            MutableComponent subtitleComponent = Component.m_237113_(rawMessage);      
            ClientboundSetTitlesAnimationPacket animationPacket = new ClientboundSetTitlesAnimationPacket(
                Config.titleFadeInTicks, Config.titleStayTicks, Config.titleFadeOutTicks);
            for (ServerPlayer player : playersToNotify) {
                
                if (player.m_9236_().m_46472_() == Level.f_46428_) {
                    // The animation packet goes first, so the Config fade timings are set before
                    // the texts arrive.
                    player.f_8906_.m_9829_(animationPacket);
                    player.f_8906_.m_9829_(new ClientboundSetTitleTextPacket(titleComponent));
                    player.f_8906_.m_9829_(new ClientboundSetSubtitleTextPacket(subtitleComponent));
                }
            }
        }
        // Recorded after any notification, so the title repeats only when the count rises again.
        lastSleepingPlayersCount = sleepingPlayers;
        // Each sleeping player adds extra ticks to the overworld clock, capped by the max acceleration
        long extraTicks = (long)(sleepingPlayers * Config.multiplierPerPlayer);
        long maxExtraTicks = Config.maxAcceleration - 1;       
        if (extraTicks > maxExtraTicks) {
            extraTicks = maxExtraTicks;
        }
        // extraTicks is 0 when the product truncates to 0, and negative when maxAcceleration is
        // below 1. Only positive values add to the m_46468_ value, and they do so on every tick
        // that reaches this point.
        if (extraTicks > 0) {      
            overworld.m_8615_(overworld.m_46468_() + extraTicks);
        }
    }
}
