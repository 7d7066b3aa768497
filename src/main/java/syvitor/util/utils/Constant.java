/*
 * Values shared across the managers. SERVER_ADDRESS is the game server's base address, set by the
 * game through CommonManager.getServiceAddress.
 */
package syvitor.util.utils;

public class Constant {
    public static String SERVER_ADDRESS = "";
}
