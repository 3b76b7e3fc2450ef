/*
 * Shape base that adds four independent boolean flags packed into one int. Each public setter
 * passes its own bit to setFlag, which sets or clears just that bit, and each is* getter tests the
 * same bit, so the flags never affect one another. All flags start cleared, and the accessors are
 * final, so subclasses cannot change this layout.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.element.LockedGroupShape;

public abstract class FlaggedShape extends ShapeBase {
    private static final int FLAG_FIRST = 1;
    private static final int FLAG_SECOND = 1 << 1;
    private static final int FLAG_THIRD = 1 << 2;
    private static final int FLAG_FOURTH = 1 << 3;
    /**
     * Bits 0 to 3 hold the four flags; e.g. setting the second and fourth gives 2 | 8 = 10, and
     * clearing the second again leaves 8.
     */
    private int flags = 0;

    public FlaggedShape(PPTContext context, LockedGroupShape container) {
        this(null, context, container);
    }

    public FlaggedShape(String name, PPTContext context, LockedGroupShape container) {
        super(name, context, container);
    }

    /**
     * OR with the bit sets it and AND with its complement clears it; the other bits keep their
     * values.
     */
    private void setFlag(boolean add, int bit) {
        if (add) {
            flags |= bit;
        } else {
            flags &= ~bit;
        }
    }

    public final void setFirstFlag(boolean enabled) {
        setFlag(enabled, FLAG_FIRST);
    }

    public final void setSecondFlag(boolean enabled) {
        setFlag(enabled, FLAG_SECOND);
    }

    public final void setThirdFlag(boolean enabled) {
        setFlag(enabled, FLAG_THIRD);
    }

    public final void setFourthFlag(boolean enabled) {
        setFlag(enabled, FLAG_FOURTH);
    }

    public final boolean isFirstFlag() {
        return (flags & FLAG_FIRST) != 0;
    }

    public final boolean isSecondFlag() {
        return (flags & FLAG_SECOND) != 0;
    }

    public final boolean isThirdFlag() {
        return (flags & FLAG_THIRD) != 0;
    }

    public final boolean isFourthFlag() {
        return (flags & FLAG_FOURTH) != 0;
    }
}
