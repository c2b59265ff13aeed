/*
 * A diagnostics producer: collect writes files, listFiles names them for the archive, and cleanup
 * deletes them.
 */
package com.ixtatec.assistant.crack.operation;

import java.util.List;

interface LogSource {
    public void collect();

    public List listFiles();

    public void cleanup();

}
