/*
 * Treats a press and release with little movement as a tap on the word view and acts on what was
 * hit. onTouchEvent uses MotionEvent action codes 0 (down), 1 (up) and 2 (move): pressed is set on
 * down, cleared by a move beyond tapSlop, and checked on up. handleTap hit-tests at the down
 * position and clears the selection. For a hit classed 0, it passes any pending note text to
 * findText, or else shows comments when the hit is a note target; any other class shows the note
 * for that hit.
 */
package com.lanrobex.sdk.word.demo.office.word;

import android.view.KeyEvent;
import android.view.Menu;
import android.view.MotionEvent;

import com.lanrobex.sdk.word.demo.office.word.layout2.WordView;
import com.lanrobex.sdk.word.demo.office.word.layout3.LayoutCursor;
import com.lanrobex.sdk.word.demo.view.OliveWordView;

public class TapHandler extends GestureHandler {
    private static final int TOUCH_SLOP = 20;
    private boolean pressed;

    public TapHandler(OliveWordView view) {
        super(view, false);
    }

    private void handleTap() {
        WordView v = this.view.layout;
        LayoutCursor hit = v.hitTest(this.downX, this.downY);
        v.clearSelectionState();
        switch (v.classifyHit(hit)) {
            case 0:
                String noteQuery = this.view.getNoteText();
                if (noteQuery == null) {
                    if (v.isNoteTarget(hit)) {
                        this.view.showComments();
                        return;
                    }
                    return;
                } else {
                    this.view.findText(noteQuery);
                    return;
                }
            default:
                this.view.showNote(hit);
        }
    }

    @Override
    protected boolean onTouchEvent(MotionEvent event) {
        clearPending();
        switch (event.getAction()) {
            case 0:
                this.pressed = true;
                return false;
            case 1:
                if (!this.pressed) {
                    return false;
                }
                handleTap();
                return true;
            case 2:
                // Movement is the sum of the x and y offsets from the down point, so moving 12 px
                // across and 9 px down gives 21, which is compared with tapSlop.
                int motion = (int) (Math.abs(event.getX() - this.downX) + Math.abs(event.getY() - this.downY));
                if (motion <= this.tapSlop) {
                    return true;
                }
                this.pressed = false;
                return false;
            default:
                return false;
        }
    }

    @Override
    public void setActive(boolean become) {
    }

    @Override
    protected void updateMenu(Menu menu) {
    }

    @Override
    public boolean onKeyEvent(int key, KeyEvent event) {
        return false;
    }

    private void clearPending() {
    }
}
