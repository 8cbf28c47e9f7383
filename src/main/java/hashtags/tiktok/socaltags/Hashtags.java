/*
 * One static string any screen can read and overwrite; the last writer wins.
 */
package hashtags.tiktok.socaltags;

/**
 * Hashtags shared between the screens that build a category's chips.
 */
public class Hashtags {
    public static String FINAL_YOUTUBE_HASHTAGS = "";
}
