package com.ixtatec.assistant.crack;

/**
 * Rules about game resources (static helpers; the name is not a view holder's).
 */
public class CarouselViewHolder {

    /**
     * The plugin manager, which runs a game's assists; GamePackageItem enables it for each game.
     */
    static final String PLUGIN_MANAGER = "com.lantevik.pluginmanager";

    /**
     * Resource type of an assist (the others are saves).
     */
    static final int TYPE_ASSIST = 1;

    /**
     * An installed plugin has no server rid: it gets a positive id of its own from its package.
     */
    public static long getRid(String packageName) {
        return packageName == null ? 0 : packageName.hashCode() & 0x7fffffffL;
    }

    /**
     * Only assists are named in the assist area's game labels.
     */
    public static boolean isExcluded(int type) {
        return type != TYPE_ASSIST;
    }

    /**
     * True for the plugin manager, whose detail page has its own tab titles.
     */
    public static boolean matchesPackage(String packageName) {
        return PLUGIN_MANAGER.equals(packageName);
    }

    /**
     * The plugin manager is selected by default among a game's resources.
     */
    public static boolean shouldPreselect(String packageName) {
        return PLUGIN_MANAGER.equals(packageName);
    }
}
