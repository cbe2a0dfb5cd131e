/*
 * Holds the plugin version string that the plugin annotation reads as a compile-time constant.
 */
package games.dmg.accountmanager;

public final class BuildMetadata {
    public static final String VERSION = "1.14.0";

    private BuildMetadata() {
    }
}
