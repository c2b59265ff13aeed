/*
 * Parses one GameFile away from the caller's thread, then writes the parsed fields back to its
 * provider row; addFile starts one on a new Thread after inserting the row.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import com.ixtatec.assistant.crack.ui.market.download.GameFile;

class GameFileParseTask implements Runnable {

    final LocalGameManager manager;
    final GameFile gameFile;

    GameFileParseTask(LocalGameManager manager, GameFile gameFile) {
        this.manager = manager;
        this.gameFile = gameFile;
    }

    @Override
    public void run() {
        try {
            gameFile.parse();
            // Runs only after parse succeeds, so on any exception the row keeps the values written
            // before parsing.
            manager.updateFile(gameFile);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
