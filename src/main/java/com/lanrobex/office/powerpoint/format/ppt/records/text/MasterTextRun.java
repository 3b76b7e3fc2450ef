package com.lanrobex.office.powerpoint.format.ppt.records.text;

/**
 * One run of a master text property atom: where it ends in the text (exclusive) and its indent
 * level.
 */
public class MasterTextRun {

    /**
     * A running total of the atom's counts, not this run's own length.
     */
    private final int end;

    private final int level;

    public MasterTextRun(int end, int level) {
        this.end = end;
        this.level = level;
    }

    public int getEnd() {
        return end;
    }

    public int getLevel() {
        return level;
    }
}
