package com.ixtatec.assistant.crack;

/**
 * Constants shared by several screens.
 */
public class C {

    /**
     * Folder on a storage root where the GDT ad SDK saves the apps it downloads; the local-games
     * scan looks there (LocalGameManager marks such paths by "gdtdownload").
     */
    public static final String GDT_DOWNLOAD_FOLDER = "GDTDOWNLOAD";
}
