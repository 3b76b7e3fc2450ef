package com.teltetix.ezdisplay.activity;

import android.view.View;

/**
 * When the save button is clicked, tells the provider's listener that an action was selected,
 * passing the provider itself.
 */
class SaveButtonClickListener implements View.OnClickListener {
    final SketchActionProvider provider;

    SaveButtonClickListener(SketchActionProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onClick(View v) {
        // With no listener set, the click does nothing.
        if (provider.listener != null) {
            provider.listener.onActionSelected(provider);
        }
    }
}
