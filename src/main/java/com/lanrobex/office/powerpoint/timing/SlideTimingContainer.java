/*
 * Parses a container record with type code 6014 into child records and sorts them. Each
 * TextBytesAtom goes into one of twenty slots chosen by its record instance, and a TimingBehavior
 * child is kept as timeNode. Atoms whose instance falls outside 1 to 20, and children of other
 * types, stay only in the inherited children array. The paired getters and setters read and
 * replace single slots; they touch the fields alone, so a setter does not change what children
 * holds.
 */
package com.lanrobex.office.powerpoint.timing;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom;

public class SlideTimingContainer extends ContainerRecord {


	    /**
	     * These values mirror the case labels of the constructor's switch, so CHILD_n names the
	     * instance that lands in childn; CHILD_NONE matches no slot, and an atom with that
	     * instance is not stored.
	     */
	    public static final int CHILD_NONE = 0;

	    public static final int CHILD_1 = 1;

	    public static final int CHILD_2 = 2;

	    public static final int CHILD_3 = 3;

	    public static final int CHILD_4 = 4;

	    public static final int CHILD_5 = 5;

	    public static final int CHILD_6 = 6;

	    public static final int CHILD_7 = 7;

	    public static final int CHILD_8 = 8;

	    public static final int CHILD_9 = 9;

	    public static final int CHILD_10 = 10;

	    public static final int CHILD_11 = 11;

	    public static final int CHILD_12 = 12;

	    public static final int CHILD_13 = 13;

	    public static final int CHILD_14 = 14;

	    public static final int CHILD_15 = 15;

	    public static final int CHILD_16 = 16;

	    public static final int CHILD_17 = 17;

	    public static final int CHILD_18 = 18;

	    public static final int CHILD_19 = 19;

	    public static final int CHILD_20 = 20;

	    public static final int TYPE_CODE = 6014;

	    /**
	     * Slots child1 through child20 stay null until a TextBytesAtom with the matching instance
	     * is parsed or a setter fills them.
	     */
	    private TextBytesAtom child1;

	    private TextBytesAtom child2;

	    private TextBytesAtom child3;

	    private TextBytesAtom child4;

	    private TextBytesAtom child5;

	    private TextBytesAtom child6;

	    private TextBytesAtom child7;

	    private TextBytesAtom child8;

	    private TextBytesAtom child9;

	    private TextBytesAtom child10;

	    private TextBytesAtom child11;

	    private TextBytesAtom child12;

	    private TextBytesAtom child13;

	    private TextBytesAtom child14;

	    private TextBytesAtom child15;

	    private TextBytesAtom child16;

	    private TextBytesAtom child17;

	    private TextBytesAtom child18;

	    private TextBytesAtom child19;

	    private TextBytesAtom child20;

	    /**
	     * Holds the TimingBehavior child, if any; when several appear, the last one in record
	     * order is kept.
	     */
	    private TimingBehavior timeNode;

	    public SlideTimingContainer(byte[] data, int offset, int length) {
	        readHeader(data, offset);

	        // skip the 8-byte record header
	        offset += 8;
	        // The length passed in covers the header too, so the 8 bytes are taken off before the
	        // body is parsed; a 58-byte record at offset 200 yields a 50-byte body starting at
	        // 208.
	        length -= 8;

	        children = RecordParser.parseRecords(data, offset, length);

	        // One pass over the children in file order, so a later child overwrites an earlier one
	        // that targets the same slot.
	        for (int i = 0; i != children.length; ++i) {
	            if (children[i] instanceof TextBytesAtom) {
	            	TextBytesAtom child = (TextBytesAtom) children[i];
	                // the record instance selects which slot the child fills
	                switch (child.getInstance()) {
	                    // Instance 3 fills child3 and instance 20 fills child20; two atoms with
	                    // the same instance leave only the second in the slot.
	                    case 1:
	                        child1 = child;
	                        break;
	                    case 2:
	                        child2 = child;
	                        break;
	                    case 3:
	                        child3 = child;
	                        break;
	                    case 4:
	                        child4 = child;
	                        break;
	                    case 5:
	                        child5 = child;
	                        break;
	                    case 6:
	                        child6 = child;
	                        break;
	                    case 7:
	                        child7 = child;
	                        break;
	                    case 8:
	                        child8 = child;
	                        break;
	                    case 9:
	                        child9 = child;
	                        break;
	                    case 10:
	                        child10 = child;
	                        break;
	                    case 11:
	                        child11 = child;
	                        break;
	                    case 12:
	                        child12 = child;
	                        break;
	                    case 13:
	                        child13 = child;
	                        break;
	                    case 14:
	                        child14 = child;
	                        break;
	                    case 15:
	                        child15 = child;
	                        break;
	                    case 16:
	                        child16 = child;
	                        break;
	                    case 17:
	                        child17 = child;
	                        break;
	                    case 18:
	                        child18 = child;
	                        break;
	                    case 19:
	                        child19 = child;
	                        break;
	                    case 20:
	                        child20 = child;
	                        break;
	                    // Instance 0 or anything above 20 selects no slot, so such an atom is
	                    // reachable only through children.
	                    default:
	                        break;
	                }
	            } else if (children[i] instanceof TimingBehavior) {
	                timeNode = (TimingBehavior) children[i];
	            }
	        }
	    }

	    /**
	     * Reports the constant 6014 whatever bytes were parsed.
	     */
	    @Override
	    public long getRecordType() {
	        return TYPE_CODE;
	    }

	    /**
	     * Replaces slot 1 without checking the atom's instance, so a slot may end up holding an
	     * atom whose instance differs from its number.
	     */
	    public void setChild1(TextBytesAtom child) {
	        this.child1 = child;
	    }

	    /**
	     * Returns null when no instance-1 atom was parsed and no setter has filled the slot.
	     */
	    public TextBytesAtom getChild1() {
	        return child1;
	    }

	    public void setChild2(TextBytesAtom child) {
	        this.child2 = child;
	    }

	    public TextBytesAtom getChild2() {
	        return child2;
	    }

	    public void setChild3(TextBytesAtom child) {
	        this.child3 = child;
	    }

	    public TextBytesAtom getChild3() {
	        return child3;
	    }

	    public void setChild4(TextBytesAtom child) {
	        this.child4 = child;
	    }

	    public TextBytesAtom getChild4() {
	        return child4;
	    }

	    public void setChild5(TextBytesAtom child) {
	        this.child5 = child;
	    }

	    public TextBytesAtom getChild5() {
	        return child5;
	    }

	    public void setChild6(TextBytesAtom child) {
	        this.child6 = child;
	    }

	    public TextBytesAtom getChild6() {
	        return child6;
	    }

	    public void setChild7(TextBytesAtom child) {
	        this.child7 = child;
	    }

	    public TextBytesAtom getChild7() {
	        return child7;
	    }

	    public void setChild8(TextBytesAtom child) {
	        this.child8 = child;
	    }

	    public TextBytesAtom getChild8() {
	        return child8;
	    }

	    public void setChild9(TextBytesAtom child) {
	        this.child9 = child;
	    }

	    public TextBytesAtom getChild9() {
	        return child9;
	    }

	    /**
	     * Like every setter here, this accepts null, which empties the slot.
	     */
	    public void setChild10(TextBytesAtom child) {
	        this.child10 = child;
	    }

	    public TextBytesAtom getChild10() {
	        return child10;
	    }

	    public void setChild11(TextBytesAtom child) {
	        this.child11 = child;
	    }

	    public TextBytesAtom getChild11() {
	        return child11;
	    }

	    public void setChild12(TextBytesAtom child) {
	        this.child12 = child;
	    }

	    public TextBytesAtom getChild12() {
	        return child12;
	    }

	    public void setChild13(TextBytesAtom child) {
	        this.child13 = child;
	    }

	    public TextBytesAtom getChild13() {
	        return child13;
	    }

	    public void setChild14(TextBytesAtom child) {
	        this.child14 = child;
	    }

	    public TextBytesAtom getChild14() {
	        return child14;
	    }

	    public void setChild15(TextBytesAtom child) {
	        this.child15 = child;
	    }

	    public TextBytesAtom getChild15() {
	        return child15;
	    }

	    public void setChild16(TextBytesAtom child) {
	        this.child16 = child;
	    }

	    public TextBytesAtom getChild16() {
	        return child16;
	    }

	    public void setChild17(TextBytesAtom child) {
	        this.child17 = child;
	    }

	    public TextBytesAtom getChild17() {
	        return child17;
	    }

	    public void setChild18(TextBytesAtom child) {
	        this.child18 = child;
	    }

	    public TextBytesAtom getChild18() {
	        return child18;
	    }

	    public void setChild19(TextBytesAtom child) {
	        this.child19 = child;
	    }

	    public TextBytesAtom getChild19() {
	        return child19;
	    }

	    public void setChild20(TextBytesAtom child) {
	        this.child20 = child;
	    }

	    /**
	     * Highest slot; 20 is the largest instance the switch stores.
	     */
	    public TextBytesAtom getChild20() {
	        return child20;
	    }

	    /**
	     * Swaps the timing node reference only; children still holds the parsed TimingBehavior.
	     */
	    public void setTimeNode(TimingBehavior timeNode) {
	        this.timeNode = timeNode;
	    }

	    /**
	     * Null when the container held no TimingBehavior child and none was set.
	     */
	    public TimingBehavior getTimeNode() {
	        return timeNode;
	    }
	}
