/*
 * Runnable that writes a SyncRequest's bytes to the fragment's cachePath, which is the same file
 * CacheFileLoader reads. An existing file is deleted first, and any exception ends the write
 * without notice.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import com.ixtatec.assistant.crack.SyncRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

class PayloadFileWriter implements Runnable {
  final LanteVikFragment owner;
  final SyncRequest payload;

  PayloadFileWriter(LanteVikFragment owner, SyncRequest payload) {
    this.owner = owner;
    this.payload = payload;
  }

  public void run() {
    try {
      File file = new File(owner.cachePath);
      if (file.exists()) {
        file.delete();
      }
      OutputStream stream = new FileOutputStream(owner.cachePath);
      stream.write(payload.toByteArray());
      stream.close();
    } catch (Exception exception) {
    }
  }
}
