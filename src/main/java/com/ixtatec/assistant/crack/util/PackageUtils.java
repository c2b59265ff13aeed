package com.ixtatec.assistant.crack.util;

/**
 * Launchers of the app's screens (launchLabelDetail, launchGalleryActivity, ...). Each launcher is
 * added here together with its activity, when that activity is in the build.
 */
public class PackageUtils {
}
