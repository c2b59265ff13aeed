/*
 * Defines the content URI for the page table: authority com.ixtatec.assistant.crack.page, path
 * pages.
 */
package com.ixtatec.assistant.crack.provider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class PageColumns implements BaseColumns {

	public static final Uri pageUri = Uri.parse(String.format("content://%s/%s", "com.ixtatec.assistant.crack.page", "pages"));
	
}
