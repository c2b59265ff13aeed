package com.ixtatec.assistant.crack;

import java.io.BufferedInputStream;

/**
 * Opens class-path resources relative to this class.
 */
class ResourceStreamLoader {

    /**
     * open resource with filename({@code filename}).
     *<p/>
     * if there is an IllegalAccessError being caught, it will be printed by
     * {@code e.printStackTrace()} and null is returned.
     *
     * @param filename target resource file to be specified
     * @return a buffered stream over the resource, or null on access failure
     */
    static BufferedInputStream openResource(String filename) {
        BufferedInputStream stream = null;
        try {
            // A name without a leading "/" resolves against this class's package; a leading "/"
            // starts at the class-path root.
            stream = new BufferedInputStream(ResourceStreamLoader.class.getResourceAsStream(filename));
        } catch (IllegalAccessError e) {
            e.printStackTrace();
        }
        return stream;
    }
}
