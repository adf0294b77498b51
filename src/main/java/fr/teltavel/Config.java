/*
 * Holds the mod's settings as mutable static fields with their defaults; the tests change some of
 * them at run time and then set them back.
 */
package fr.teltavel;

public class Config {
    public static boolean allowVanillaSkip = true;
    public static int skipPercentage = 100;
    public static int minPlayerPercentage = 0;
    public static double multiplierPerPlayer = 1.0;
    public static int maxAcceleration = 10;
    public static boolean displaySleepTitle = true;
    public static boolean titleOnlyForSleepers = false;
    /**
     * The test expects this template to read "2/3 players sleeping, time at 3x" when two of three
     * players sleep.
     */
    public static String titleMessageTemplate = "{sleeping}/{total} players sleeping, time at {speed}";
    public static int titleFadeInTicks = 10;
    public static int titleStayTicks = 70;
    public static int titleFadeOutTicks = 20;
}
