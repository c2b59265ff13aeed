package com.ixtatec.assistant.crack.ui.lantevik.internal;

import com.ixtatec.assistant.crack.provider.resource.ResourceItem;

import java.util.Map;

/**
 * What the renderers of one game's resource list share: the row being drawn (item, set by the
 * adapter before each row), the game, whether rows offer actions and selection, and the download
 * tasks by resource id.
 */
public class GameRowModel {
    public ResourceItem item;
    public boolean showAction;
    public boolean selectable;
    /** The key under which ResourceStore keeps the resources picked for the game. */
    public String storeKey;
    public String apkId;
    public String packageName;
    public Map downloadTasks;
}
