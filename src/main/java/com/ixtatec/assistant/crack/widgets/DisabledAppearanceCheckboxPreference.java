/*
 * A checkbox preference that can look and act disabled while still taking clicks, showing a tip
 * instead of toggling. The appearance flag starts false, so until setAppearanceEnabled(true) the
 * row is greyed out and every click only shows the tip.
 */
package com.ixtatec.assistant.crack.widgets;

import android.content.Context;
import android.preference.CheckBoxPreference;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.ixtatec.assistant.crack.R;

public class DisabledAppearanceCheckboxPreference extends CheckBoxPreference {
    protected boolean appearanceEnabled = false;

    public DisabledAppearanceCheckboxPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onBindView(View view) {
        super.onBindView(view);
        // The row looks enabled only when both the preference and the appearance flag are enabled.
        this.setViewTreeEnabled(view, this.isEnabled() && this.appearanceEnabled);
    }

    protected void setViewTreeEnabled(View view, boolean pEnabled) {
        view.setEnabled(pEnabled);
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            for (int i = 0; i < viewGroup.getChildCount(); ++i) {
                // Recurses through the whole subtree, so every nested child view takes the same
                // enabled state.
                this.setViewTreeEnabled(viewGroup.getChildAt(i), pEnabled);
            }
        }

    }

    public void setAppearanceEnabled(boolean appearanceEnabled) {
        this.appearanceEnabled = appearanceEnabled;
        // Triggers a rebind, so onBindView applies the new look to the visible row.
        this.notifyChanged();
    }

    @Override
    protected void onClick() {
        if (this.appearanceEnabled) {
            super.onClick();
        } else {
            ToastHelper.show(R.string.preference_disabled_tip, true);
        }

    }
}
