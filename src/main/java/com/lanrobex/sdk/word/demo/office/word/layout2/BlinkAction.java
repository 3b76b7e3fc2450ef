package com.lanrobex.sdk.word.demo.office.word.layout2;

/**
 * Action that toggles the cursor blink state of the view and asks the view
 * host to update.
 */
class BlinkAction implements Runnable {
    /**
     * Task that uses this action
     */
    final RepaintTask task;

    /**
     * Create a new action for the given task.
     *
     * @param t
     *            Task for which actions will be performed.
     */
    BlinkAction(RepaintTask t) {
        task = t;
    }

    @Override
    public void run() {
        if (task.view.viewListener == null || task.cancelled)
            return;

        // Each run flips the flag, which alternates the cursor between shown and hidden.
        task.view.ignoringInput = !task.view.ignoringInput;

        task.view.viewListener.update();

    }
}
