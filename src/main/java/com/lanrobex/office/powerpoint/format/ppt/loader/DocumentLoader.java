/*
 * Loads a PowerPoint binary file from a compound file into an EntityStore, as one entity per
 * record, sound, embedded object or picture. load reads the Current User stream and then walks the
 * chain of user edit atoms in the PowerPoint Document stream, collecting persist directory blocks.
 * It merges those blocks into a map from persist id to offset, parses the record at each mapped
 * offset, and finally scans the Pictures stream. The store, the PptExtractor used for cancellation
 * checks and the TempFileManager must be set through their setters first. The offset map and block
 * list are shared state, filled by the parse steps in that order, and any entity whose id is
 * already in the store is skipped.
 */
package com.lanrobex.office.powerpoint.format.ppt.loader;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.graphics.art.blip.PictureBlip;
import com.lanrobex.office.powerpoint.extract.CachedFileEntity;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.ImageEntity;
import com.lanrobex.office.powerpoint.extract.PptExtractor;
import com.lanrobex.office.powerpoint.extract.SlideEntity;
import com.lanrobex.office.powerpoint.extract.ThumbnailEntity;
import com.lanrobex.office.powerpoint.format.ppt.model.core.RecordParser;
import com.lanrobex.office.powerpoint.format.ppt.record.document.Document;
import com.lanrobex.office.powerpoint.format.ppt.record.document.sound.Sound;
import com.lanrobex.office.powerpoint.format.ppt.record.document.sound.SoundCollection;
import com.lanrobex.office.powerpoint.format.ppt.record.document.sound.SoundCollectionAtom;
import com.lanrobex.office.powerpoint.format.ppt.record.document.sound.SoundNaming;
import com.lanrobex.office.powerpoint.h.exrecord.CompressedData;
import com.lanrobex.office.powerpoint.records.misc.FontEntity;
import com.lanrobex.office.powerpoint.records.misc.PersistPtrBlock;
import com.lanrobex.office.powerpoint.records.misc.PersistPtrEntry;
import com.lanrobex.office.powerpoint.format.ppt.record.persist.UserEditAtom;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeContainer;
import com.lanrobex.office.powerpoint.format.ppt.model.slide.ShapeTreeContainer;
import com.lanrobex.office.powerpoint.format.ppt.record.slide.Notes;
import com.lanrobex.office.powerpoint.format.ppt.record.slide.Slide;
import com.lanrobex.office.powerpoint.compoundfile.CompoundFile;
import com.lanrobex.office.codec.LittleEndianUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DocumentLoader
{
    /**
     * System.gc is only a request to the JVM; load calls it once all parse steps are done and the
     * stream arrays are no longer referenced.
     */
    public static void collectGarbage()
    {
        System.gc();
    }

    /**
     * Reads the atom at the start of the Current User stream: the int at byte 4 is the body
     * length, so the record spans 8 + length bytes (header plus body); with length 20 the
     * FontEntity covers bytes 0 to 27. Returns null for a null or empty array, and stores the
     * record once under the fixed id "CurrentUserAtom" with number 0.
     */
    public FontEntity parseCurrentUser(byte[] pictData)
    {
        progressMonitor.checkCancelled();

        FontEntity currentUser = null;

        if (pictData != null && pictData.length > 0)
        {
            int length = LittleEndianUtil.getInt(pictData, 4);
            currentUser = new FontEntity(pictData, 0, 8 + length);

            EntityId entityId = new EntityId("/", "CurrentUserAtom", 0);

            if (!persistStore.contains(entityId))
            {
                SlideEntity slide = new SlideEntity(entityId);
                slide.setModel(currentUser);
                slide.setDocument(RecordType.CurrentUserAtom);

                persistStore.add(slide);
            }
        }

        return currentUser;
    }

    /**
     * Follows the chain of user edit atoms from the given offset. Each atom is parsed as its
     * 8-byte header plus the length at offset + 4, and is stored under its offset. The persist
     * directory block at getPersistDirectoryOffset is parsed the same way and appended to
     * persistDirectoryAtoms. The loop ends when the next offset is zero or negative, when the data
     * is null or empty, or when an offset repeats; the visited set stops a chain that points back
     * to an earlier atom from looping forever.
     */
    public void parseUserEditAtom(int offset, byte[] pictData)
    {
        Set<Integer> visitedOffsets = new HashSet<Integer>();

        progressMonitor.checkCancelled();

        while (offset > 0 && pictData != null && pictData.length > 0 && visitedOffsets.add(offset))
        {
            int length = LittleEndianUtil.getInt(pictData, offset + 4);
            UserEditAtom userEditAtom = new UserEditAtom(pictData, offset, length + 8);

            EntityId entityId = new EntityId("/", "UserEditAtom", offset);

            if (!persistStore.contains(entityId))
            {
                SlideEntity slide = new SlideEntity(entityId);
                slide.setModel(userEditAtom);
                slide.setDocument(RecordType.UserEditAtom);
                persistStore.add(slide);
            }

            int directoryOffset = userEditAtom.getPersistDirectoryOffset();
            length = LittleEndianUtil.getInt(pictData, directoryOffset + 4);

            PersistPtrBlock block = new PersistPtrBlock(pictData, directoryOffset, 8 + length);

            persistDirectoryAtoms.add(block);

            // follow the chain of earlier edits
            offset = userEditAtom.getPreviousEditOffset();

            progressMonitor.checkCancelled();
        }
    }

    public void setTempFileManager(TempFileManager tempFileManager)
    {
        this.tempFileManager = tempFileManager;
    }

    /**
     * checkCancelled is called at the start of each parse method and inside every parse loop, so a
     * long load can be stopped between units of work.
     */
    public void setProgressMonitor(PptExtractor progressMonitor)
    {
        this.progressMonitor = progressMonitor;
    }

    public void setPersistStore(EntityStore entityStore)
    {
        persistStore = entityStore;
    }

    /**
     * Runs the parse steps in the order they depend on each other: the edit chain fills the block
     * list, the blocks build the persist map, and the map drives record parsing. If any
     * collaborator is missing, nothing is read and loaded is set to false. The value of getFlags
     * on the current user atom is passed as the offset of the first user edit atom.
     */
    public void load(CompoundFile compoundFile) throws IOException
    {
        if (isReady())
        {
            FontEntity currentUser = parseCurrentUser(OleStreams.readStream(compoundFile, OleStreams.CURRENT_USER_STREAM));

            byte[] pptDocData = OleStreams.readStream(compoundFile, OleStreams.POWERPOINT_DOCUMENT_STREAM);

            parseUserEditAtom(currentUser.getFlags(), pptDocData);
            buildPersistMap();

            loadRecords(pptDocData);

            byte[] pictData = OleStreams.readStream(compoundFile, OleStreams.PICTURES_STREAM);
            loadPictures(pictData);

            loaded = true;

            collectGarbage();
        }
        else
        {
            loaded = false;
        }
    }

    public void setDocumentName(String documentName)
    {
    }

    public void setLoaded(boolean b)
    {
        loaded = b;
    }

    /**
     * True only when both internal collections and all three collaborators set through the setters
     * are non-null.
     */
    public boolean isReady()
    {
        return (persistIdToOffset != null) && (persistDirectoryAtoms != null) && (persistStore != null) && (progressMonitor != null) && (tempFileManager != null);
    }

    /**
     * Writes each sound in the document's sound collection to a temp file and stores it as a
     * ThumbnailEntity, keyed by the number in its id atom. Returns without doing anything when the
     * container, collection, atom or sound array is null, or when the array is empty. The id atom
     * text must parse as a decimal int, otherwise Integer.parseInt throws NumberFormatException.
     * Sounds with null or empty data are skipped.
     */
    public void loadSounds(Document container) throws IOException
    {
        if (container == null)
        {
            return;
        }

        SoundCollection info = container.getSoundCollection();
        if (info == null)
        {
            return;
        }

        SoundCollectionAtom col = info.getAtom();
        Sound[] sounds = info.getSounds();

        if (col == null || sounds == null || sounds.length <= 0)
        {
            return;
        }

        col.getValue();

        for (int i = 0; i != sounds.length; i++)
        {
            int slipId = Integer.parseInt(sounds[i].getIdAtom().getText());
            String name = sounds[i].getNameAtom().getText();
            String type = sounds[i].getExtensionAtom().getText();
            byte[] data = sounds[i].getDataAtom().getData();

            progressMonitor.checkCancelled();

            if (data != null && data.length > 0)
            {
            	// The temp file name joins "Sound", the name built by SoundNaming and the id, so
            	// id 3 gives "Sound" + made name + "3".
            	File tempFile = tempFileManager.createTempFile("SoundObject", "Sound" + SoundNaming.makeName(name, type) + String.valueOf(slipId), type);
                EntityId entityId = new EntityId("/", "Sound", slipId);

                if (!persistStore.contains(entityId))
                {
                    ThumbnailEntity sound = new ThumbnailEntity(entityId);
                    sound.writeFile(tempFile, data);
                    sound.cacheBytes(data);
                    persistStore.add(sound);
                }
            }
        }
    }

    /**
     * Parses the record at each persist offset and stores the ones of known type. Types 1000,
     * 1016, 1008, 1006 and 4041 become SlideEntity models tagged with the matching RecordType. For
     * type 4113, the payload is written to a temp file and stored as a CachedFileEntity. Records
     * of any other type are parsed and dropped. The map is a HashMap, so records are visited in no
     * set order.
     */
    public void loadRecords(byte[] pptDocData) throws IOException
    {
        if (pptDocData == null || pptDocData.length <= 0)
        {
            return;
        }

        Iterator iterator = persistIdToOffset.keySet().iterator();

        Integer persistId = 0;
        Integer offset = 0;

        while (iterator.hasNext())
        {
            progressMonitor.checkCancelled();

            persistId = (Integer) iterator.next();
            offset = (Integer) persistIdToOffset.get(persistId);

            RecordParser record = RecordParser.createRecord(pptDocData, offset);

            if (1000 == record.getType())
            {
                // This id carries no persist id, so only the first type-1000 record reached is
                // stored, and only its sounds are loaded.
                EntityId entityId = new EntityId("/", "DocumentContainer");

                if (!persistStore.contains(entityId))
                {
                    SlideEntity entity = new SlideEntity(entityId);
                    entity.setModel((Document) record);
                    entity.setDocument(RecordType.DocumentContainer);
                    persistStore.add(entity);

                    loadSounds((Document) record);
                }
            }
            else if (1016 == record.getType())
            {
                EntityId entityId = new EntityId("/", "MainMasterContainer", persistId);

                if (!persistStore.contains(entityId))
                {
                    SlideEntity entity = new SlideEntity(entityId);
                    entity.setModel((ShapeTreeContainer) record);
                    entity.setDocument(RecordType.MainMasterContainer);
                    persistStore.add(entity);
                }
            }
            else if (1008 == record.getType())
            {
                EntityId entityId = new EntityId("/", "NotesContainer", persistId);

                if (!persistStore.contains(entityId))
                {
                    SlideEntity entity = new SlideEntity(entityId);
                    entity.setModel((Notes) record);
                    entity.setDocument(RecordType.NotesContainer);
                    persistStore.add(entity);
                }
            }
            else if (1006 == record.getType())
            {
                EntityId entityId = new EntityId("/", "SlideContainer", persistId);

                if (!persistStore.contains(entityId))
                {
                    SlideEntity entity = new SlideEntity(entityId);
                    entity.setModel((Slide) record);
                    entity.setDocument(RecordType.SlideContainer);
                    persistStore.add(entity);
                }
            }
            else if (4041 == record.getType())
            {
                EntityId entityId = new EntityId("/", "HandoutContainer", persistId);

                if (!persistStore.contains(entityId))
                {
                    SlideEntity entity = new SlideEntity(entityId);
                    entity.setModel((ShapeContainer) record);
                    entity.setDocument(RecordType.HandoutContainer);
                    persistStore.add(entity);
                }
            }
            else if (4113 == record.getType())
            {
            	CompressedData ole = (CompressedData) record;
                // The persist id is set as the object's index before its payload is read.
                ole.setIndex(persistId);

                byte[] objData = ole.getPayload();
                progressMonitor.checkCancelled();

                if (objData != null && objData.length > 0)
                {
                	File tempFile = tempFileManager.createTempFile("ExternalOleObject", "ExtOleObj" + persistId, ".obj");
                    EntityId entityId = new EntityId("/", "ExternalOleObject", persistId);

                    if (!persistStore.contains(entityId))
                    {
                        CachedFileEntity cachedEntity = new CachedFileEntity(entityId);
                        cachedEntity.writeFile(tempFile, objData);
                        cachedEntity.cacheBytes(objData);
                        persistStore.add(cachedEntity);
                    }
                }
            }
        }
    }

    /**
     * Merges all persist directory blocks into persistIdToOffset. Each entry covers count
     * consecutive ids starting at its base id, pairing id base + i with offsets[i]; for example,
     * base 5, count 3 and offsets {100, 200, 300} map 5 to 100, 6 to 200 and 7 to 300. Blocks are
     * in the order the edit chain was walked, so for the same id a mapping from an atom reached
     * earlier in the chain is kept.
     */
    public void buildPersistMap()
    {
        for (int i1 = 0; i1 != persistDirectoryAtoms.size(); i1++)
        {
            PersistPtrBlock block = (PersistPtrBlock) persistDirectoryAtoms.get(i1);

            PersistPtrEntry[] entries = block.getEntries();

            for (int i2 = 0; i2 != entries.length; i2++)
            {
                int count = entries[i2].getCount();
                int base = entries[i2].getBaseId();
                int[] offsets = entries[i2].getOffsets();

                for (int i3 = 0; i3 != count; i3++)
                {
                    // the first mapping found for a persist id wins
                    if (persistIdToOffset.get(base + i3) == null)
                    {
                        persistIdToOffset.put(base + i3, offsets[i3]);
                    }
                }
            }
        }
    }

    /**
     * Scans the Pictures stream as a run of records, each an 8-byte header followed by size bytes;
     * the header holds 2 bytes that are passed over, a 2-byte type and a 4-byte size. Scanning
     * stops at the first type outside 0xF007 and 0xF018 to 0xF117, at a size that is negative or
     * runs past the end of the array, or when fewer than 8 bytes remain. Each body is handed to a
     * PictureBlip chosen by type minus 0xF018. Its picture data, when non-empty, is written to a
     * temp file and stored as an ImageEntity keyed by the record's start offset.
     */
    public void loadPictures(byte[] pictData) throws IOException
    {
        if (pictData == null || pictData.length <= 0)
        {
            return;
        }

        for (int offset = 0; offset <= pictData.length - 8;)
        {
            progressMonitor.checkCancelled();

            int recordOffset = offset;

            LittleEndianUtil.getUShort(pictData, offset);
            offset += 2;

            int type = LittleEndianUtil.getUShort(pictData, offset);
            offset += 2;

            if (type != 0xF007 && (0xF018 > type || type > 0xF117))
            {
                break;
            }

            int size = LittleEndianUtil.getInt(pictData, offset);
            offset += 4;

            // This check keeps arraycopy inside the array; with 100 bytes and offset 8 after the
            // header, 92 bytes remain, so a size of 93 is rejected.
            if (size < 0 || size > pictData.length - offset)
            {
                break;
            }

            byte[] data = new byte[size];
            System.arraycopy(pictData, offset, data, 0, data.length);

            // For example, type 0xF01A gives PictureBlip.create(2), and the file extension comes
            // from getExtension(2).
            PictureBlip art = PictureBlip.create(type - 0xF018);
            art.setData(data);

            byte[] picture = art.getPictureData();

            progressMonitor.checkCancelled();

            if (picture != null && picture.length > 0)
            {
            	File tempFile = tempFileManager.createTempFile("PersistPicture", "OliveArtPicture" + String.valueOf(recordOffset), PictureBlip.getExtension(type - 0xF018));
                EntityId entityId = new EntityId("/", "OliveArtPicture", recordOffset);

                if (!persistStore.contains(entityId))
                {
                    ImageEntity entity = new ImageEntity(entityId);
                    entity.writeFile(tempFile, picture);
                    entity.cacheBytes(picture);
                    entity.setName(PictureBlip.getExtension(type - 0xF018));
                    persistStore.add(entity);
                }
            }

            // offset already points past the header, so adding size lands on the next record's
            // header.
            offset += size;
        }
    }

    public EntityStore getPersistStore()
    {
        return persistStore;
    }

    public PptExtractor getProgressMonitor()
    {
        return progressMonitor;
    }

    public boolean isLoaded()
    {
        return loaded;
    }

    /**
     * Returns the field itself, so changes made through this list are seen by buildPersistMap.
     */
    public ArrayList getPersistDirectoryAtoms()
    {
        return persistDirectoryAtoms;
    }

    public TempFileManager getTempFileManager()
    {
        return tempFileManager;
    }

    /**
     * Set to true only after every step of load has run; setLoaded can also change it.
     */
    private boolean loaded = false;

    // Persist -> Offset mappings.
    private Map persistIdToOffset = new HashMap();

    // List of PersistDirectoryAtom, holding persist->offset mappings
    private ArrayList persistDirectoryAtoms = new ArrayList();

    // Persist
    private EntityStore persistStore;

    // Progress monitor
    private PptExtractor progressMonitor;

    // Temp file manager
    private TempFileManager tempFileManager;
}
