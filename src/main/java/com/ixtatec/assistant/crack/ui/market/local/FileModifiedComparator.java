/*
 * Orders File objects by last-modified time so the newest comes first; loadGameFiles sorts its
 * list with it.
 */
package com.ixtatec.assistant.crack.ui.market.local;

import java.io.File;
import java.util.Comparator;

class FileModifiedComparator implements Comparator {
	final LocalGameManager manager;

	FileModifiedComparator(LocalGameManager manager) {
		this.manager = manager;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareFiles((File) o1, (File) o2);
	}

	// Newest first.
	public int compareFiles(File file1, File file2) {
		long l1 = file1.lastModified();
		long l2 = file2.lastModified();
		// Example: times 200 and 100 give -1, so the file at 200 sorts ahead; equal times give 0.
		return l1 > l2 ? -1 : (l1 < l2 ? 1 : 0);
	}
}
