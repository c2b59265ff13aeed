/*
 * Gives the local-game content URI a columns-holder name by pointing at GameCard.contentUri.
 */
package com.ixtatec.assistant.crack.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import com.ixtatec.assistant.plugin.GameCard;

public final class  LocalGameColumns implements BaseColumns {
	
	public static final Uri localGameUri = GameCard.contentUri;
	
}
