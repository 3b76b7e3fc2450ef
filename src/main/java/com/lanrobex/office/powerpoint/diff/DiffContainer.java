/*
 * Parses a diff container record from a byte array. After the 8-byte header it reads a fixed block
 * of little-endian fields: two shorts, a length int, four single bytes, a type int and a flags
 * int, ending 28 bytes past the record start. It then picks a display name from the type, copies
 * any bytes left over and parses them into child records. The setters change fields only in
 * memory, and hasFlag and setFlag test and update bits of the flags int.
 */
package com.lanrobex.office.powerpoint.diff;

import com.lanrobex.office.powerpoint.format.ppt.model.core.ContainerRecord;
import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;

public class DiffContainer extends ContainerRecord {

    /**
     * The FLAG constants are bit masks for hasFlag and setFlag. Several share a value: FLAG_1 and
     * FLAG_13 are both 0x10, and FLAG_9 and FLAG_30 are both 0x1. Testing one of a pair therefore
     * also reports the other.
     */
    public static final int FLAG_1 = 0x00000010;
    public static final int FLAG_2 = 0x00000020;
    public static final int FLAG_3 = 0x00000040;
    public static final int FLAG_4 = 0x00000080;
    public static final int FLAG_5 = 0x00000100;
    public static final int FLAG_6 = 0x00000400;
    public static final int FLAG_7 = 0x00000800;
    public static final int FLAG_8 = 0x00001000;

    public static final int FLAG_9 = 0x00000001;
    public static final int FLAG_10 = 0x00000002;
    public static final int FLAG_11 = 0x00000004;
    public static final int FLAG_12 = 0x00000008;
    public static final int FLAG_13 = 0x00000010;
    public static final int FLAG_14 = 0x00000020;
    public static final int FLAG_15 = 0x00000040;
    public static final int FLAG_16 = 0x00000080;
    public static final int FLAG_17 = 0x00000200;
    public static final int FLAG_18 = 0x00000400;
    public static final int FLAG_19 = 0x00000800;
    public static final int FLAG_20 = 0x00001000;
    public static final int FLAG_21 = 0x00002000;
    public static final int FLAG_22 = 0x00004000;
    public static final int FLAG_23 = 0x00008000;
    public static final int FLAG_24 = 0x00010000;
    public static final int FLAG_25 = 0x00020000;
    public static final int FLAG_26 = 0x00040000;
    public static final int FLAG_27 = 0x00100000;
    public static final int FLAG_28 = 0x00400000;
    public static final int FLAG_29 = 0x00000004;
    public static final int FLAG_30 = 0x00000001;
    public static final int FLAG_31 = 0x00000002;
    public static final int FLAG_32 = 0x00001000;
    public static final int FLAG_33 = 0x00002000;
    public static final int FLAG_34 = 0x00004000;
    public static final int FLAG_35 = 0x00008000;
    public static final int FLAG_36 = 0x00000004;
    public static final int FLAG_37 = 0x00000008;
    public static final int FLAG_38 = 0x00000010;
    public static final int FLAG_39 = 0x00000020;
    public static final int FLAG_40 = 0x00000040;


    /**
     * getRecordType returns this constant for every instance, whatever type bytes the header held.
     */
    public static final int TYPE_CODE = 0x2EED;

    public static final int OPT_1 = 4;

    public static final int OPT_2 = 1;

    public static final int OPT_3 = 2;

    public static final int OPT_4 = 4;

    public static final int OPT_5 = 8;

    public static final int OPT_6 = 1;

    public static final int OPT_7 = 2;

    private short version;

    private short instance;

    /**
     * Read from the body, not from the header. The constructor subtracts it and 8 from
     * getRecordLength() to size the child data.
     */
    private int dataLength;

    private byte reserved1;

    private byte reserved2;

    private byte reserved3;

    private byte reserved4;

    private int diffType;

    private int flags;

    /**
     * Raw copy of the bytes after the fixed fields. It stays null when that computed length is
     * zero or less.
     */
    private byte[] extraData;

    /**
     * Set by resolveContainerName from diffType. It stays null for type values that method has no
     * case for, unless setContainerName is called.
     */
    private String containerName;

    /**
     * The size of the child data comes from getRecordLength() and dataLength, not from
     * itemDataLength.
     */
    public DiffContainer(byte[] data, int itemStartPos, int itemDataLength) {
        super();
        readHeader(data, itemStartPos);
        // Fields start right after the 8-byte record header and must be read in exactly this
        // order. Each step advances curPos by the field's width.
        int curPos = itemStartPos + 8;
        version = LittleEndianUtil.getShort(data, curPos);
        curPos += 2;
        instance = LittleEndianUtil.getShort(data, curPos);
        curPos += 2;
        dataLength = LittleEndianUtil.getInt(data, curPos);
        curPos += 4;
        // The four single bytes are stored as read, with no check on their values.
        reserved1 = data[curPos];
        curPos += 1;
        reserved2 = data[curPos];
        curPos += 1;
        reserved3 = data[curPos];
        curPos += 1;
        reserved4 = data[curPos];
        curPos += 1;
        diffType = LittleEndianUtil.getInt(data, curPos);
        curPos += 4;


        // This runs once diffType is known. It reads only diffType, so calling it before the flags
        // read changes nothing.
        resolveContainerName();
        flags = LittleEndianUtil.getInt(data, curPos);
        curPos += 4;
        // any bytes left after the fixed fields hold child records
        long extraLength = (long) getRecordLength() - dataLength - 8;
        // Computed in long, so the subtraction cannot wrap. For example, a record length of 100
        // and dataLength 20 give 72 bytes starting at itemStartPos + 28. A result of zero or less
        // skips the copy and leaves children unassigned here.
        if (extraLength > 0) {
            // Rejects a length that runs past the end of the array before anything is copied, by
            // throwing IllegalStateException.
            if (extraLength > data.length - curPos) {
                throw new IllegalStateException("The length of DiffContainer is wrong!");
            }
            extraData = new byte[(int) extraLength];
            System.arraycopy(data, curPos, extraData, 0, extraData.length);
            // Children are parsed from the copy, so their offsets are relative to extraData, not
            // to data.
            children = RecordParser.parseRecords(extraData, 0, extraData.length);
        }

    }

    @Override
    public long getRecordType() {
        return TYPE_CODE;
    }

    public void setVersion(short version) {
        this.version = version;
    }

    /**
     * Widens the stored short, so a value read with its top bit set comes back negative.
     */
    public int getVersion() {
        return version;
    }

    public void setInstance(short instance) {
        this.instance = instance;
    }

    public int getInstance() {
        return instance;
    }

    public void setDataLength(int dataLength) {
        this.dataLength = dataLength;
    }

    public int getDataLength() {
        return dataLength;
    }

    public void setReserved1(byte reserved1) {
        this.reserved1 = reserved1;
    }

    public void setReserved2(byte reserved2) {
        this.reserved2 = reserved2;
    }

    public void setReserved3(byte reserved3) {
        this.reserved3 = reserved3;
    }

    public void setReserved4(byte reserved4) {
        this.reserved4 = reserved4;
    }

    public byte getReserved1() {
        return reserved1;
    }

    public byte getReserved2() {
        return reserved2;
    }

    public byte getReserved3() {
        return reserved3;
    }

    public byte getReserved4() {
        return reserved4;
    }

    /**
     * Does not rerun resolveContainerName, so containerName keeps the name of the old type until
     * that method is called again.
     */
    public void setDiffType(int diffType) {
        this.diffType = diffType;
    }

    public int getDiffType() {
        return diffType;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }

    /**
     * True when any bit of the mask is set, so a mask with several bits does not require all of
     * them.
     */
    public boolean hasFlag(int flag) {
        if ((getFlags() & flag) == 0)
            return false;
        return true;
    }

    /**
     * With replace true the mask bits are turned on; otherwise they are cleared. Other bits keep
     * their value, so flags 0x30 with setFlag(0x10, false) gives 0x20.
     */
    public void setFlag(int flag, boolean replace) {

        int flags = getFlags();
        if (replace)
            flags = flags | flag;
        else
            flags = flags & (~flag);
        setFlags(flags);

    }

    public void setExtraData(byte[] extraData) {
        this.extraData = extraData;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    public String getContainerName() {
        return containerName;
    }

    public void setContainerName(String containerName) {
        this.containerName = containerName;
    }

    /**
     * Maps diffType to a fixed name. Values without a case, such as 1 or 8, leave containerName
     * unchanged.
     */
    public void resolveContainerName() {
        switch (diffType) {
            case 0x00000000:
                containerName = "DocDiff10Container";
                break;
            case 0x00000002:
                containerName = "SlideDiffContainer";
                break;
            case 0x00000003:
                containerName = "MainMasterDiffContainer";
                break;
            case 0x00000004:
                containerName = "SlideListDiffContainer";
                break;
            case 0x00000005:
                containerName = "MasterListDiffContainer";
                break;
            case 0x00000006:
                containerName = "ShapeListDiffContainer";
                break;
            case 0x00000007:
                containerName = "ShapeDiffContainer";
                break;
            case 0x00000009:
                containerName = "TextDiffContainer";
                break;
            case 0x0000000A:
                containerName = "NotesDiffContainer";
                break;
            case 0x0000000B:
                containerName = "SlideShowDiffContainer";
                break;
            case 0x0000000C:
                containerName = "HeaderFooterDiffContainer";
                break;
            case 0x0000000E:
                containerName = "NamedShowDiffContainer";
                break;
            case 0x0000000F:
                containerName = "NamedShowListDiffContainer";
                break;
            case 0x00000012:
                containerName = "RecolorInfoDiffContainer";
                break;
            case 0x00000013:
                containerName = "ExternalObjectDiffContainer";
                break;
            case 0x00000015:
                containerName = "TableListDiffContainer";
                break;
            case 0x00000016:
                containerName = "TableDiffContainer";
                break;
            case 0x00000017:
                containerName = "InteractiveInfoDiffContainer";
                break;
            default:
                break;
        }
    }

}
