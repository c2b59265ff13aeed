/*
 * Common base of GamePackageColumns and MarketPackageColumns; it adds nothing beyond BaseColumns.
 */
package com.ixtatec.assistant.crack.provider.resource;

import android.provider.BaseColumns;

public class PackageBaseColumns implements BaseColumns {
}
