package com.lanrobex.office.powerpoint.format.ppt.records.text;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;

/**
 * The master text property atom (0x0FA2) of a text: runs of characters, each a character count
 * (4 bytes) and the indent level it takes from the master (2 bytes).
 */
public class MasterTextRuns extends PptRecord {

    public static final int TYPE = 4002;

    private MasterTextRun[] runs;

    public MasterTextRuns(byte[] source, int start, int len) {
        readHeader(source, start);
        // Runs are 6 bytes each after the 8-byte header. A tail under 6 bytes is dropped, len
        // below 8 gives no runs, and len 22 gives 2 runs.
        int count = Math.max(0, (len - 8) / 6);
        runs = new MasterTextRun[count];
        int end = 0;
        for (int i = 0; i < count; i++) {
            int at = start + 8 + 6 * i;
            // end is cumulative, so each run holds where it ends rather than its own count: counts
            // 5 and 3 give ends 5 and 8.
            end += LittleEndianUtil.getInt(source, at);
            runs[i] = new MasterTextRun(end, LittleEndianUtil.getShort(source, at + 4));
        }
    }

    @Override
    public long getRecordType() {
        return TYPE;
    }

    public MasterTextRun[] getRuns() {
        return runs;
    }
}
