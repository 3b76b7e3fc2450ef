/*
 * Reads binary records. readHeader splits the 8-byte header into version, instance, type and body
 * length. parse walks a byte range header by header. For each record, createRecord looks up the
 * class registered for its type in a static table and builds it reflectively from the source
 * array, start offset and full length, falling back to RawRecord. The table is filled once, when
 * the class is initialised. ContainerRecord and AtomRecord override isContainer, and
 * ContainerRecord also getSubRecords, to expose the record tree. Most getters and setters here are
 * aliases over the same four header fields.
 */
package com.lanrobex.office.powerpoint.format.ppt.model.core;

import com.lanrobex.office.codec.LittleEndianUtil;

import java.io.Serializable;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Base of every binary record: the 8-byte header (version, instance, type, length) and the walk
 * that turns a run of bytes into records, each built by the class registered for its type.
 */
public abstract class RecordParser implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Maps each record type, boxed as an Integer, to its record class. It must stay declared above
     * the static block, because static initialisers run in textual order. Otherwise register would
     * hit a null map, and since it catches Throwable, every type would silently become a
     * RawRecord.
     */
    private static final Map TYPES = new HashMap();

    /**
     * Low 4 bits of the options word. isContainer treats 0x0F as marking a container.
     */
    protected int version;

    /**
     * The options word shifted right by 4, that is, every bit above the version.
     */
    protected int instance;

    /**
     * Read from header bytes 2 and 3; it is the key looked up in TYPES.
     */
    protected int type;

    /**
     * Read from header bytes 4 to 7. It counts only the body, not the 8-byte header.
     */
    protected int length;

    static {
        // Each line maps one record type to a class loaded by name. Types that are not listed, and
        // classes that fail to load, fall back to RawRecord.
        register(0x03E8, "com.lanrobex.office.powerpoint.format.ppt.record.document.Document");
        register(0x03E9, "com.lanrobex.office.powerpoint.format.records.document.DocumentRecord");
        register(0x03EE, "com.lanrobex.office.powerpoint.format.ppt.record.slide.Slide");
        register(0x03EF, "com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeHeader");
        register(0x03F0, "com.lanrobex.office.powerpoint.format.ppt.record.slide.Notes");
        // The same class may serve more than one type: 0x03EF and 0x03F1 are both built as
        // ShapeHeader.
        register(0x03F1, "com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeHeader");
        register(0x03F2, "com.lanrobex.office.powerpoint.records2.DocumentTextInfoContainer");
        register(0x03F3, "com.lanrobex.office.powerpoint.format.records.document.list.SlidePersistAtom");
        register(0x03F8, "com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeTreeContainer");
        register(0x03F9, "com.lanrobex.office.powerpoint.format.binary.records.interactive.ActionSettingsAtom");
        register(0x03FA, "com.lanrobex.office.powerpoint.h.viewinfo.ViewPropertiesContainer");
        register(0x03FB, "com.lanrobex.office.powerpoint.h.viewinfo.ViewExtentAtom");
        register(0x03FD, "com.lanrobex.office.powerpoint.h.viewinfo.ZoomViewInfoAtom");
        register(0x03FE, "com.lanrobex.office.powerpoint.h.viewinfo.GuideFlagsAtom");
        register(0x0401, "com.lanrobex.office.powerpoint.format.binary.records.interactive.NamedShow");
        register(0x0406, "com.lanrobex.office.powerpoint.format.binary.records.misc.DocRoutingSlip");
        register(0x0407, "com.lanrobex.office.powerpoint.h.viewinfo.SlideViewZoomContainer");
        register(0x0408, "com.lanrobex.office.powerpoint.h.viewinfo.ZoomViewInfoContainer");
        register(0x040B, "com.lanrobex.office.powerpoint.format.ppt.record.document.DrawingGroupContainer");
        register(0x040C, "com.lanrobex.office.powerpoint.format.ppt.model.slide.TimingTree");
        register(0x040D, "com.lanrobex.office.powerpoint.h.viewinfo.ViewOriginAtom");
        register(0x040E, "com.lanrobex.office.powerpoint.format.binary.records.misc.BinaryDataAtom");
        register(0x040F, "com.lanrobex.office.powerpoint.format.binary.records.misc.RawDataRecord");
        register(0x0410, "com.lanrobex.office.powerpoint.format.binary.records.interactive.HyperlinkContainerList");
        register(0x0411, "com.lanrobex.office.powerpoint.format.binary.records.interactive.HyperlinkContainer");
        register(0x0412, "com.lanrobex.office.powerpoint.format.binary.records.interactive.HyperlinkIdArray");
        register(0x0413, "com.lanrobex.office.powerpoint.h.viewinfo.ZoomViewContainer");
        register(0x0414, "com.lanrobex.office.powerpoint.h.viewinfo.NormalViewSetInfoContainer");
        register(0x0415, "com.lanrobex.office.powerpoint.h.viewinfo.NormalViewSetInfoAtom");
        register(0x041C, "com.lanrobex.office.powerpoint.format.binary.records.misc.SingleIntAtom");
        register(0x041D, "com.lanrobex.office.powerpoint.format.binary.records.misc.IntValueRecord");
        register(0x041E, "com.lanrobex.office.powerpoint.format.binary.records.misc.ByteBlobRecord");
        register(0x041F, "com.lanrobex.office.powerpoint.format.binary.records.misc.IndexedIntAtom");
        register(0x0420, "com.lanrobex.office.powerpoint.format.binary.records.misc.ByteValueRecord");
        register(0x0422, "com.lanrobex.office.powerpoint.format.binary.records.misc.IntShortPairRecord");
        register(0x0423, "com.lanrobex.office.powerpoint.format.binary.records.misc.RawDataAtom2");
        register(0x0424, "com.lanrobex.office.powerpoint.format.binary.records.misc.ShapeFlagsAtom");
        register(0x0425, "com.lanrobex.office.powerpoint.format.binary.records.misc.ByteFlagRecord");
        register(0x0426, "com.lanrobex.office.powerpoint.format.binary.records.misc.IntPairAtom");
        register(0x0427, "com.lanrobex.office.powerpoint.format.binary.records.misc.BinaryDataAtom2");
        register(0x0428, "com.lanrobex.office.powerpoint.format.binary.records.misc.DataBlobRecord");
        register(0x07D0, "com.lanrobex.office.powerpoint.format.ppt.model.extension.blocks.InfoListContainer");
        register(0x07D5, "com.lanrobex.office.powerpoint.records2.SlideListContainer");
        register(0x07D6, "com.lanrobex.office.powerpoint.records2.NotesListContainer");
        register(0x07E4, "com.lanrobex.office.powerpoint.format.ppt.record.document.sound.SoundCollection");
        register(0x07E5, "com.lanrobex.office.powerpoint.format.ppt.record.document.sound.SoundCollectionAtom");
        register(0x07E6, "com.lanrobex.office.powerpoint.format.ppt.record.document.sound.Sound");
        register(0x07E7, "com.lanrobex.office.powerpoint.format.binary.records.misc.RawDataAtom");
        register(0x07F0, "com.lanrobex.office.powerpoint.format.ppt.model.slide.ColorScheme");
        register(0x07F8, "com.lanrobex.office.powerpoint.records2.ChildRecordContainer");
        register(0x07F9, "com.lanrobex.office.powerpoint.records2.BinaryShapeAtom");
        register(0x0BC1, "com.lanrobex.office.powerpoint.format.binary.record.info.IntValueAtom");
        register(0x0BC3, "com.lanrobex.office.powerpoint.format.binary.record.info.SlideInfoAtom");
        register(0x0BDB, "com.lanrobex.office.powerpoint.format.binary.record.info.ShapeTypeAtom");
        register(0x0BDC, "com.lanrobex.office.powerpoint.format.binary.record.info.ShapeStyleAtom");
        register(0x0BDD, "com.lanrobex.office.powerpoint.format.binary.records.misc.ByteValueAtom");
        register(0x0F9E, "com.lanrobex.office.powerpoint.records2.IntAtom2");
        register(0x0F9F, "com.lanrobex.office.powerpoint.records2.IntValueAtom");
        register(0x0FA0, "com.lanrobex.office.powerpoint.records2.CStringAtom");
        register(0x0FA1, "com.lanrobex.office.powerpoint.records2.TextStyleList");
        register(0x0FA2, "com.lanrobex.office.powerpoint.format.ppt.records.text.MasterTextRuns");
        register(0x0FA3, "com.lanrobex.office.powerpoint.records2.PlaceholderAtom");
        register(0x0FA4, "com.lanrobex.office.powerpoint.records2.CharacterPropsAtom");
        register(0x0FA5, "com.lanrobex.office.powerpoint.records2.StyleTextPropRecord");
        register(0x0FA6, "com.lanrobex.office.powerpoint.records2.TextRulerRecord");
        register(0x0FA7, "com.lanrobex.office.powerpoint.records2.ColorSchemeAtom");
        register(0x0FA8, "com.lanrobex.office.powerpoint.records2.NameAtom");
        register(0x0FA9, "com.lanrobex.office.powerpoint.records2.TextStyleRecord");
        register(0x0FAA, "com.lanrobex.office.powerpoint.records2.TextStyleListRecord");
        register(0x0FAB, "com.lanrobex.office.powerpoint.records2.RulerListRecord");
        register(0x0FAC, "com.lanrobex.office.powerpoint.records2.ColorStopList");
        register(0x0FAD, "com.lanrobex.office.powerpoint.records2.PairListAtom");
        register(0x0FAE, "com.lanrobex.office.powerpoint.records2.ShapeRecord");
        register(0x0FAF, "com.lanrobex.office.powerpoint.records2.IntPairAtom");
        register(0x0FB0, "com.lanrobex.office.powerpoint.records2.PairedRecordAtom");
        register(0x0FB1, "com.lanrobex.office.powerpoint.records2.PropertyValueList");
        register(0x0FB2, "com.lanrobex.office.powerpoint.records2.ItemArrayAtom");
        register(0x0FB4, "com.lanrobex.office.powerpoint.records2.RecordWrapperAtom");
        register(0x0FB6, "com.lanrobex.office.powerpoint.records2.PropertyEntryList");
        register(0x0FB7, "com.lanrobex.office.powerpoint.records2.GroupHeaderRecord");
        register(0x0FB8, "com.lanrobex.office.powerpoint.format.binary.records.misc.TaggedBinaryRecord");
        register(0x0FBA, "com.lanrobex.office.powerpoint.format.ppt.model.core.TextBytesAtom");
        register(0x0FC1, "com.lanrobex.office.powerpoint.format.binary.records.misc.ShortTripleRecord");
        register(0x0FC3, "com.lanrobex.office.powerpoint.h.exrecord.MediaBlock");
        register(0x0FC8, "com.lanrobex.office.powerpoint.records2.TextInfoRecord");
        register(0x0FC9, "com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeContainer");
        register(0x0FD3, "com.lanrobex.office.powerpoint.h.exrecord.ExMediaIdAtom");
        register(0x0FD7, "com.lanrobex.office.powerpoint.h.exrecord.ExControlContainer");
        register(0x0FD8, "com.lanrobex.office.powerpoint.records2.IntAtom");
        register(0x0FD9, "com.lanrobex.office.powerpoint.diffinfo.SlideDiffInfoContainer");
        register(0x0FDA, "com.lanrobex.office.powerpoint.diffinfo.StyleInfo");
        register(0x0FDF, "com.lanrobex.office.powerpoint.records2.InteractiveInfoAtom");
        register(0x0FE4, "com.lanrobex.office.powerpoint.h.exrecord.ExMediaListContainer");
        register(0x0FE7, "com.lanrobex.office.powerpoint.format.binary.record.info.EntryListAtom");
        register(0x0FEE, "com.lanrobex.office.powerpoint.h.exrecord.ExEmbedContainer");
        register(0x0FF0, "com.lanrobex.office.powerpoint.format.records.document.list.SlideList");
        register(0x0FF1, "com.lanrobex.office.powerpoint.records.ShapeAtom");
        register(0x0FF2, "com.lanrobex.office.powerpoint.format.binary.records.interactive.InteractiveInfo");
        register(0x0FF3, "com.lanrobex.office.powerpoint.format.binary.records.interactive.InteractiveInfoAtom");
        register(0x0FF5, "com.lanrobex.office.powerpoint.format.ppt.record.persist.UserEditAtom");
        register(0x0FF6, "com.lanrobex.office.powerpoint.records.misc.FontEntity");
        register(0x0FF7, "com.lanrobex.office.powerpoint.records2.ColorRecord");
        register(0x0FF8, "com.lanrobex.office.powerpoint.format.ppt.records.text.GenericDateField");
        register(0x0FF9, "com.lanrobex.office.powerpoint.records2.ParaNumbering");
        register(0x0FFA, "com.lanrobex.office.powerpoint.records2.FieldRecord");
        register(0x0FFB, "com.lanrobex.office.powerpoint.h.exrecord.ExMediaTimeAtom");
        register(0x1004, "com.lanrobex.office.powerpoint.h.exrecord.MediaAtom");
        register(0x1005, "com.lanrobex.office.powerpoint.h.exrecord.ExVideoContainer");
        register(0x1006, "com.lanrobex.office.powerpoint.h.exrecord.ExVideoContainerRecord");
        register(0x100E, "com.lanrobex.office.powerpoint.h.exrecord.ExMediaContainer");
        register(0x1011, "com.lanrobex.office.powerpoint.h.exrecord.CompressedData");
        register(0x1012, "com.lanrobex.office.powerpoint.h.exrecord.ExPairAtom");
        register(0x1014, "com.lanrobex.office.powerpoint.records.PictureContainer");
        register(0x1015, "com.lanrobex.office.powerpoint.records2.FontEntity");
        register(0x1018, "com.lanrobex.office.powerpoint.h.exrecord.ExMediaFlagsAtom");
        register(0x1388, "com.lanrobex.office.powerpoint.format.ppt.model.extension.blocks.ExtraBlock");
        register(0x1389, "com.lanrobex.office.powerpoint.format.binary.records.misc.AtomPairContainer");
        register(0x138A, "com.lanrobex.office.powerpoint.format.ppt.model.extension.blocks.BinaryTagBlock");
        register(0x138B, "com.lanrobex.office.powerpoint.format.binary.records.misc.ExObjList");
        register(0x1772, "com.lanrobex.office.powerpoint.records.misc.PersistPtrBlock");
        register(0x177E, "com.lanrobex.office.powerpoint.timing.SlideTimingContainer");
        register(0x177F, "com.lanrobex.office.powerpoint.timing.TimingBehavior");
        register(0x1784, "com.lanrobex.office.powerpoint.format.binary.records.misc.FlagsRecord");
        register(0x1785, "com.lanrobex.office.powerpoint.format.binary.records.misc.BinaryDataRecord");
        register(0x2AFB, "com.lanrobex.office.powerpoint.records.Int5Record");
        register(0x2B00, "com.lanrobex.office.powerpoint.records.SlideCountAtom");
        register(0x2B01, "com.lanrobex.office.powerpoint.records.Int1Record");
        register(0x2B02, "com.lanrobex.office.powerpoint.records.AnimationContainer");
        register(0x2B03, "com.lanrobex.office.powerpoint.records.AnimationInfoAtom");
        register(0x2B04, "com.lanrobex.office.powerpoint.records.BuildContainer");
        register(0x2B05, "com.lanrobex.office.powerpoint.records.AnimationDataAtom");
        register(0x2B06, "com.lanrobex.office.powerpoint.records.TimeNodeContainer");
        register(0x2B07, "com.lanrobex.office.powerpoint.records.SlideTimeAtom");
        register(0x2B08, "com.lanrobex.office.powerpoint.records.ProgBinaryContainer");
        register(0x2B09, "com.lanrobex.office.powerpoint.records.ProgBinaryTagAtom");
        register(0x2B0A, "com.lanrobex.office.powerpoint.records.SlideNumberAtom");
        register(0x2B0B, "com.lanrobex.office.powerpoint.format.binary.records.misc.OpaqueBytesRecord");
        register(0x2B0D, "com.lanrobex.office.powerpoint.format.binary.records.misc.CountRecord");
        register(0x2EE0, "com.lanrobex.office.powerpoint.format.ppt.model.slide.AnimationContainer");
        register(0x2EE1, "com.lanrobex.office.powerpoint.format.ppt.model.slide.AnimationAtom");
        register(0x2EE4, "com.lanrobex.office.powerpoint.position.PositionContainer");
        register(0x2EE5, "com.lanrobex.office.powerpoint.position.PositionAtom");
        register(0x2EE6, "com.lanrobex.office.powerpoint.format.ppt.model.slide.TimeRangeAtom");
        register(0x2EE7, "com.lanrobex.office.powerpoint.format.ppt.model.slide.TimeOffsetAtom");
        register(0x2EEC, "com.lanrobex.office.powerpoint.diff.DocumentDiffContainer");
        register(0x2EED, "com.lanrobex.office.powerpoint.diff.DiffContainer");
        register(0x2EEF, "com.lanrobex.office.powerpoint.diff.SlideListCountAtom");
        register(0x2EF0, "com.lanrobex.office.powerpoint.diff.DiffCountsAtom");
        register(0x2EF1, "com.lanrobex.office.powerpoint.diff.SlideListTable10Container");
        register(0x2F14, "com.lanrobex.office.powerpoint.records.misc.BinaryBlob");
        register(0x36B1, "com.lanrobex.office.powerpoint.diff.DiffFlagsAtom");
        register(0x36B3, "com.lanrobex.office.powerpoint.format.binary.records.misc.GroupContainer");
        register(0x3714, "com.lanrobex.office.powerpoint.format.binary.records.misc.ShapeContainer");
        register(0x3715, "com.lanrobex.office.powerpoint.format.binary.records.misc.ColorPairAtom");
        // Keys at 0x8000 and above match only if the 16-bit type word is read without sign
        // extension, because the lookup compares it with these values as positive ints.
        register(0xF125, "com.lanrobex.office.powerpoint.records.OptionsContainer");
        register(0xF127, "com.lanrobex.office.powerpoint.records.ShapeBlock");
        register(0xF128, "com.lanrobex.office.powerpoint.records.AnchorAtom");
        register(0xF129, "com.lanrobex.office.powerpoint.records.PairAtom");
        register(0xF12A, "com.lanrobex.office.powerpoint.records.GeometryContainer");
        register(0xF12B, "com.lanrobex.office.powerpoint.records.ShapeFormatContainer");
        register(0xF12C, "com.lanrobex.office.powerpoint.records.FillContainer");
        register(0xF12D, "com.lanrobex.office.powerpoint.records.TextStyleContainer");
        register(0xF12E, "com.lanrobex.office.powerpoint.records.ChildContainer");
        register(0xF12F, "com.lanrobex.office.powerpoint.records.FlagsContainer");
        register(0xF130, "com.lanrobex.office.powerpoint.records.ExtendedContainer");
        register(0xF131, "com.lanrobex.office.powerpoint.records.ClientContainer");
        register(0xF132, "com.lanrobex.office.powerpoint.records.ShapeContainer");
        register(0xF133, "com.lanrobex.office.powerpoint.records.ShapeFlagsAtom");
        register(0xF134, "com.lanrobex.office.powerpoint.records.ShapeFlags");
        register(0xF135, "com.lanrobex.office.powerpoint.records.FillStyleAtom");
        register(0xF136, "com.lanrobex.office.powerpoint.records.ShadowAtom");
        register(0xF137, "com.lanrobex.office.powerpoint.records.ChildAtom");
        register(0xF139, "com.lanrobex.office.powerpoint.records.ExtendedRecord");
        register(0xF13A, "com.lanrobex.office.powerpoint.records.ClientRecord");
        register(0xF13B, "com.lanrobex.office.powerpoint.records.ColorAtom");
        register(0xF13C, "com.lanrobex.office.powerpoint.records.ClientDataContainer");
        register(0xF13D, "com.lanrobex.office.powerpoint.records.PropertyTable");
        register(0xF13E, "com.lanrobex.office.powerpoint.records.OptionArrayContainer");
        register(0xF13F, "com.lanrobex.office.powerpoint.records.ShapeGroupContainer");
        register(0xF140, "com.lanrobex.office.powerpoint.records.ClientAtom");
        register(0xF141, "com.lanrobex.office.powerpoint.records.TextRecord");
        register(0xF142, "com.lanrobex.office.powerpoint.records.PropertyEntry");
        register(0xF143, "com.lanrobex.office.powerpoint.records.ShapeAtom2");
        register(0xF144, "com.lanrobex.office.powerpoint.records.ShapeTreeContainer");
        // Last entry. Java runs this block before any static method of the class is used, so
        // createRecord sees the whole table.
        register(0xF145, "com.lanrobex.office.powerpoint.records.ShapeAnimationContainer");
    }

    /**
     * Records of that type are built by the named class; a class that can't be loaded leaves the
     * type to RawRecord.
     */
    private static void register(int type, String className) {
        // Class.forName also initialises the class, so a missing class and one whose static setup
        // fails are caught alike. Throwable is caught because such failures can arrive as Errors,
        // such as NoClassDefFoundError or ExceptionInInitializerError. A type registered twice
        // would keep the later class, since put overwrites.
        try {
            TYPES.put(Integer.valueOf(type), Class.forName(className));
        } catch (Throwable e) {
            // not available: read as a raw record
        }
    }

    /**
     * Reads the header at offset: options (version in the low 4 bits, instance in the upper 12),
     * type and the length of the body that follows. Returns the header size.
     */
    public int readHeader(byte[] source, int offset) {
        // Example: options 0x0A3F gives version 0xF and instance 0xA3. The type word follows at
        // offset + 2 and the 32-bit length at offset + 4.
        int options = LittleEndianUtil.getUShort(source, offset);
        version = options & 0x0F;
        // The shift keeps every bit above the version, so from a 16-bit options word instance
        // takes the upper 12 bits.
        instance = options >> 4;
        type = LittleEndianUtil.getUShort(source, offset + 2);
        // Only the header is read and the body bytes are left alone. Returning 8 tells callers how
        // far to step to reach the body.
        length = LittleEndianUtil.getInt(source, offset + 4);
        return 8;
    }

    /**
     * parseHeader and parseRecord both read only the header. Nothing in this class parses a record
     * body.
     */
    public int parseHeader(byte[] source, int offset) {
        return readHeader(source, offset);
    }

    public int parseRecord(byte[] source, int offset) {
        return readHeader(source, offset);
    }

    /**
     * Supplied by each subclass, separately from the type field read from the header. Nothing here
     * keeps the two in step.
     */
    public abstract long getRecordType();

    /**
     * getType and getHeaderType both return the type read from the header, which is 0 until a
     * header has been read or set.
     */
    public int getType() {
        return type;
    }

    /**
     * This method, getDataLength, getSize, getLength, getRecordSize and getBodyLength all return
     * the body length, which excludes the 8-byte header. createRecord adds the 8 itself when it
     * needs the full size.
     */
    public int getRecordLength() {
        return length;
    }

    public int getDataLength() {
        return length;
    }

    public int getSize() {
        return length;
    }

    public int getLength() {
        return length;
    }

    public int getVersion() {
        return version;
    }

    /**
     * The setters change only the fields; the source bytes are not rewritten.
     */
    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * getInstance, getRecordInstance and getHeaderInstance are aliases of the one instance field.
     */
    public int getInstance() {
        return instance;
    }

    public void setInstance(int instance) {
        this.instance = instance;
    }

    public int getRecordInstance() {
        return instance;
    }

    public int getHeaderInstance() {
        return instance;
    }

    public int getHeaderType() {
        return type;
    }

    public int getRecordSize() {
        return length;
    }

    public int getBodyLength() {
        return length;
    }

    /**
     * The short is widened to int without masking, so setRecordVersion((short) 0x0F) makes
     * isContainer true here and any other value makes it false.
     */
    public void setRecordVersion(short version) {
        this.version = version;
    }

    /**
     * The value is stored as given and is not limited to the 12 bits that readHeader produces.
     */
    public void setRecordInstance(short instance) {
        this.instance = instance;
    }

    /**
     * Changes what the length getters report; it does not affect a walk that has already run.
     */
    public void setRecordLength(int length) {
        this.length = length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    /**
     * Here a version of 0x0F means container. AtomRecord and ContainerRecord override this with a
     * fixed answer, whatever the version.
     */
    public boolean isContainer() {
        return version == 0x0F;
    }

    /**
     * The result is always the opposite of isContainer, including its overrides, because the call
     * is dispatched virtually.
     */
    public boolean isLeaf() {
        return !isContainer();
    }

    /**
     * No children by default. ContainerRecord overrides this to return the first of its child
     * arrays that is not null.
     */
    public RecordParser[] getSubRecords() {
        return null;
    }

    /**
     * Builds the record whose header starts at offset; a type with no registered class gives a
     * RawRecord.
     */
    public static RecordParser createRecord(byte[] source, int offset) {
        // Type and length are read straight from the bytes with no bounds check, so offset + 8
        // must lie within source. parse ensures this before calling.
        int recordType = LittleEndianUtil.getUShort(source, offset + 2);
        int len = LittleEndianUtil.getInt(source, offset + 4);
        // len + 8 is the full record size. Example: a body length of 16 passes 24, which covers
        // the header and the body from offset.
        return createRecordForType(recordType, source, offset, len + 8);
    }

    public static RecordParser createRecordForType(long recordType, byte[] source, int start, int len) {
        // The long type is narrowed to int for the lookup, so only its low 32 bits count.
        Class recordClass = (Class) TYPES.get(Integer.valueOf((int) recordType));
        if (recordClass == null) {
            // An unregistered type still yields a record; neither path returns null.
            return new RawRecord(source, start, len);
        }
        try {
            // The class must declare a constructor taking exactly (byte[], int, int).
            // setAccessible lets that constructor be non-public.
            Constructor ctor = recordClass.getDeclaredConstructor(byte[].class, int.class, int.class);
            ctor.setAccessible(true);
            return (RecordParser) ctor.newInstance(source, start, len);
        } catch (Exception e) {
            // Any Exception lands here and gives a RawRecord. That includes a missing constructor,
            // a failure inside the constructor (wrapped as InvocationTargetException) and a
            // ClassCastException when the class is not a RecordParser.
            return new RawRecord(source, start, len);
        }
    }

    /**
     * Walks the records that follow one another in len bytes from start; a record whose length
     * runs past the end stops the walk.
     */
    public static RecordParser[] parse(byte[] source, int start, int len) {
        ArrayList children = new ArrayList();
        int pos = start;
        // Clamping to source.length keeps every read inside the array even when start + len
        // overshoots it.
        int end = Math.min(start + len, source.length);
        // A record's full 8-byte header must fit before end. Trailing bytes fewer than 8 are
        // ignored.
        while (pos + 8 <= end) {
            int recordLength = LittleEndianUtil.getInt(source, pos + 4);
            // A negative length (top bit set) or a body that would pass end stops the walk, and
            // the records read so far are kept. The test is written as end - pos - 8 so that no
            // sum can overflow. Example: with end 20 and pos 12, only a length of 0 fits, since 20
            // - 12 - 8 = 0.
            if (recordLength < 0 || recordLength > end - pos - 8) {
                break;
            }
            children.add(createRecord(source, pos));
            // Steps over header and body. A zero-length record still advances by 8, so the loop
            // always moves forward.
            pos += 8 + recordLength;
        }
        // An empty or too-short range gives an empty array, not null.
        return (RecordParser[]) children.toArray(new RecordParser[children.size()]);
    }

    /**
     * Alias of parse with the same stop rules.
     */
    public static RecordParser[] parseRecords(byte[] source, int start, int len) {
        return parse(source, start, len);
    }

    /**
     * Alias of parse, returning the same array of records.
     */
    public static RecordParser[] findChildRecords(byte[] source, int start, int len) {
        return parse(source, start, len);
    }
}
