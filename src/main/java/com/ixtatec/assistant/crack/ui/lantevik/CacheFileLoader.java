/*
 * Loads a SyncRequest from the file at filePath in the background by reading the whole file into
 * memory and parsing it; any failure gives null instead of an exception, which
 * LocalLoaderCallbacks treats as no cached data.
 */
package com.ixtatec.assistant.crack.ui.lantevik;

import android.content.Context;

import com.ixtatec.assistant.crack.util.AsyncDataLoader;
import com.ixtatec.assistant.crack.util.IOUtils;
import com.ixtatec.assistant.crack.SyncRequest;

import java.io.FileInputStream;
import java.io.InputStream;

class CacheFileLoader extends AsyncDataLoader {
  private String filePath;

  public CacheFileLoader(Context context, String filePath) {
    super(context);
    this.filePath = filePath;
  }

  @Override
  public Object loadInBackground() {
    return readBundleFromFile();
  }

  /**
   * Opens filePath, reads it fully and parses the bytes; a missing file, read error or parse error
   * is printed and null is returned.
   */
  public SyncRequest readBundleFromFile() {
    InputStream stream = null;
    SyncRequest result = null;
    try {
      stream = new FileInputStream(filePath);
      byte[] bytes = IOUtils.toByteArray(stream);
      result = SyncRequest.parseFrom(bytes);
      stream.close();
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }


}
