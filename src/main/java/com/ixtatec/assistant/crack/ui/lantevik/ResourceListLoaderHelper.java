/*
 * Declares an empty package-private class that holds no state or behaviour.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

class ResourceListLoaderHelper {
}
