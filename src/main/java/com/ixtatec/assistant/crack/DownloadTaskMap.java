package com.ixtatec.assistant.crack;

import com.ixtatec.assistant.crack.ui.market.download.DownloadTaskInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The download tasks of games, by game id (see DownloadTaskMapLoader).
 */
public class DownloadTaskMap {

    private final Map<String, List<DownloadTaskInfo>> tasks = new HashMap<String, List<DownloadTaskInfo>>();

    void add(DownloadTaskInfo task) {
        List<DownloadTaskInfo> list = tasks.get(task.getGameId());
        if (list == null) {
            list = new ArrayList<DownloadTaskInfo>();
            tasks.put(task.getGameId(), list);
        }
        list.add(task);
    }

    /**
     * The game's tasks, or null when it has none.
     */
    public List<DownloadTaskInfo> getTasks(String gameId) {
        return tasks.get(gameId);
    }
}
