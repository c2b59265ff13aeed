package com.ixtatec.assistant.crack.ui.lantevik;

/**
 * What a resource row offers, worked out by ResourceItemAdapter; the ordinal is the row's view
 * type and the index of its renderer in LanteVikFragment3.stateHandlers.
 */
public enum ResourceState {
    PLUGIN_UPGRADE,
    PLUGIN_ROOTFREE,
    PLUGIN_UNUSABLE,
    PLUGIN_UNUSED,
    PLUGIN_DOWNLOAD,
    ARCHIVED_UNUSABLE,
    ARCHIVED_USE,
    ARCHIVED_DOWNLOAD
}
