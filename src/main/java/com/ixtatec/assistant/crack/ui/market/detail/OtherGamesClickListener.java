/*
 * Holds the DescriptionFragment it was created for and is attached to the other-games label by
 * showDeveloperGames.
 */
package com.ixtatec.assistant.crack.ui.market.detail;

import android.view.View;

class OtherGamesClickListener implements android.view.View.OnClickListener {
    final DescriptionFragment fragment;

    OtherGamesClickListener(final DescriptionFragment descriptionFragment) {
        fragment = descriptionFragment;
    }

    @Override
    public void onClick(View v) {
    }
}
