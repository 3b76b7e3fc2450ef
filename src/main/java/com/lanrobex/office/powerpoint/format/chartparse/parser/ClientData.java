package com.lanrobex.office.powerpoint.format.chartparse.parser;

import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.chartparse.RelationshipsHandler;
import com.lanrobex.office.powerpoint.chartparse.SaxElementHandler;
import com.lanrobex.office.powerpoint.chartparse.SlideHandler;
import com.lanrobex.office.powerpoint.chartparse.SlideMasterParser;
import com.lanrobex.office.powerpoint.chartparse.TableStyleListParser;
import com.lanrobex.office.powerpoint.chartparse.ThemeParser;
import com.lanrobex.office.powerpoint.chartparse.ViewPropertiesParser;
import com.lanrobex.office.powerpoint.extract.EntityId;
import com.lanrobex.office.powerpoint.extract.EntityStore;
import com.lanrobex.office.powerpoint.extract.Extractor;
import com.lanrobex.office.powerpoint.extract.FileEntity;
import com.lanrobex.office.powerpoint.extract.PresentationEntity;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationship;
import com.lanrobex.office.powerpoint.h.b.relationships.Relationships;
import com.lanrobex.office.powerpoint.opc.parts.ChartPartReader;
import com.lanrobex.office.powerpoint.opc.parts.CommentPartReader;
import com.lanrobex.office.powerpoint.opc.parts.MediaPartReader;
import com.lanrobex.office.powerpoint.opc.parts.NotesMasterPartReader;
import com.lanrobex.office.powerpoint.opc.parts.PackageRelationshipsReader;
import com.lanrobex.office.powerpoint.opc.parts.PresentationPartReader;
import com.lanrobex.office.powerpoint.opc.parts.SlideLayoutPartReader;
import com.lanrobex.office.powerpoint.opc.parts.SlideMasterPartReader;
import com.lanrobex.office.powerpoint.opc.parts.TablePartReader;
import com.lanrobex.office.powerpoint.opc.parts.TagsPartReader;
import com.lanrobex.office.powerpoint.opc.parts.ThemePartReader;
import com.lanrobex.office.powerpoint.opc.parts.ZipPartReader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * Entry of the .pptx reader: reads the package's parts (opc/parts, chartparse) into the entity
 * store.
 * <p>
 * Each XML part reached from the package relationships is stored as a PresentationEntity under its
 * absolute part name ("/ppt/slides/slide1.xml"), holding the part's handler and the handler of its
 * relationships (null when the part has none). Media parts are stored as FileEntity under their
 * part name, their bytes copied to a temporary file. The package relationships themselves are
 * stored under "/" (as both handlers of that entity).
 */
public class ClientData {

	public void parse(File file, EntityStore store, Extractor extractor, TempFileManager manager) throws IOException,
			ParserConfigurationException, SAXException {
		// The zip stays open for the whole walk and is closed in the finally. Every part, media
		// copies included, is read before this returns.
		ZipFile zipFile = new ZipFile(file);
		try {
			PackageRelationshipsReader packageReader = new PackageRelationshipsReader(zipFile);
			RelationshipsHandler packageRelationships = (RelationshipsHandler) packageReader.readRootRelationships();
			// Without an officeDocument target there is nothing to read. The IOException comes
			// before anything is added to the store.
			String target = packageReader.findOfficeDocumentTarget(packageRelationships);
			if (target == null) {
				throw new IOException("No presentation part in " + file.getName());
			}
			// The root goes in before the walk. Both of its handlers are the package
			// relationships, so either getter of "/" gives the same object.
			PresentationEntity root = new PresentationEntity(new EntityId("/"));
			root.setSlide(packageRelationships);
			root.setPresentation(packageRelationships);
			store.add(root);
			readPart(zipFile, new EntityId(target), "officeDocument", store, extractor, manager);
		} finally {
			zipFile.close();
		}
	}

	/**
	 * Reads one part and, through its relationships, every part it reaches; a part already in the
	 * store, an external target or a target missing from the package is skipped.
	 */
	private void readPart(ZipFile zipFile, EntityId id, String type, EntityStore store, Extractor extractor,
			TempFileManager manager) throws IOException, ParserConfigurationException, SAXException {
		// Entity paths start with '/' and zip entry names do not: "/ppt/slides/slide1.xml" is
		// looked up as "ppt/slides/slide1.xml".
		String part = id.getPath().substring(1);
		// The store check ends the walk when parts point at one another, so each part is read
		// once, by the first relationship that reaches it. A target missing from the zip is
		// skipped without error.
		if (store.contains(id) || zipFile.getEntry(part) == null) {
			return;
		}
		// Checked once per part before it is read, so a cancel takes effect between parts.
		extractor.checkCancelled();
		// Media parts are copied, not parsed, and their relationships are not followed.
		if ("image".equals(type) || "media".equals(type) || "audio".equals(type) || "video".equals(type)
				|| "hdphoto".equals(type)) {
			FileEntity entity = new FileEntity(id);
			entity.setFile(copyPart(zipFile, part, manager));
			store.add(entity);
			return;
		}
		// A reader from createReader takes precedence over createHandler. A type known to neither
		// is not stored, so another relationship to the same part with a readable type can still
		// read it.
		ZipPartReader reader = createReader(zipFile, type);
		SaxElementHandler handler;
		if (reader != null) {
			handler = (SaxElementHandler) reader.parsePart(part);
		} else {
			handler = createHandler(type);
			if (handler == null) {
				return;
			}
			parse(zipFile, part, handler);
		}
		RelationshipsHandler relationships = null;
		// The relationships part sits in a "_rels" folder beside the part: "ppt/slides/slide1.xml"
		// has "ppt/slides/_rels/slide1.xml.rels". A part at the zip root (slash is -1) gives
		// "_rels/name.rels".
		int slash = part.lastIndexOf('/');
		if (zipFile.getEntry(part.substring(0, slash + 1) + "_rels/" + part.substring(slash + 1) + ".rels") != null) {
			// A part read by a handler has no reader of its own, so MediaPartReader reads its
			// relationships.
			relationships = (RelationshipsHandler) (reader != null ? reader : new MediaPartReader(zipFile))
					.parseRelationships(part);
		}
		// Stored before its relationships are followed, so a relationship leading back here finds
		// it and stops.
		PresentationEntity entity = new PresentationEntity(id);
		entity.setSlide(handler);
		entity.setPresentation(relationships);
		store.add(entity);
		if (relationships != null) {
			for (Object o : ((Relationships) relationships.getRoot()).relationships) {
				Relationship relationship = (Relationship) o;
				if (!"External".equals(relationship.targetMode)) {
					// The type is a URI whose last segment is the short name readers are chosen
					// by: ".../relationships/slide" gives "slide". Targets are relative to the
					// source part, so this part's path goes with the target. The walk is depth
					// first.
					readPart(zipFile, new EntityId(id.getPath(), relationship.target),
							relationship.type.substring(relationship.type.lastIndexOf('/') + 1), store, extractor,
							manager);
				}
			}
		}
	}

	/**
	 * The opc/parts reader of a relationship type, or null where the part is parsed here.
	 */
	private ZipPartReader createReader(ZipFile zipFile, String type) {
		// A relationship type needs an entry here or in createHandler; parts of any other type are
		// skipped.
		if ("officeDocument".equals(type)) {
			return new MediaPartReader(zipFile);
		} else if ("slideLayout".equals(type)) {
			return new TagsPartReader(zipFile);
		} else if ("notesSlide".equals(type)) {
			return new TablePartReader(zipFile);
		} else if ("notesMaster".equals(type)) {
			return new SlideLayoutPartReader(zipFile);
		} else if ("handoutMaster".equals(type)) {
			return new NotesMasterPartReader(zipFile);
		} else if ("presProps".equals(type)) {
			return new ChartPartReader(zipFile);
		} else if ("chart".equals(type)) {
			return new PresentationPartReader(zipFile);
		} else if ("comments".equals(type)) {
			return new ThemePartReader(zipFile);
		} else if ("commentAuthors".equals(type)) {
			return new SlideMasterPartReader(zipFile);
		} else if ("ink".equals(type) || "customXml".equals(type)) {
			// content parts (ink) come under either type; a root that is not InkML stays generic
			return new CommentPartReader(zipFile);
		}
		return null;
	}

	/**
	 * The handler of a part type that has no reader in opc/parts, or null for a part not read.
	 */
	private SaxElementHandler createHandler(String type) {
		if ("slide".equals(type)) {
			return new SlideHandler();
		} else if ("slideMaster".equals(type)) {
			return new SlideMasterParser();
		} else if ("theme".equals(type)) {
			return new ThemeParser();
		} else if ("tableStyles".equals(type)) {
			return new TableStyleListParser();
		} else if ("viewProps".equals(type)) {
			return new ViewPropertiesParser();
		}
		return null;
	}

	private void parse(ZipFile zipFile, String part, SaxElementHandler handler) throws IOException,
			ParserConfigurationException, SAXException {
		SAXParserFactory parserFactory = SAXParserFactory.newInstance();
		// Set on the factory before a parser is made from it, since a parser takes the factory's
		// settings when it is created.
		ZipPartReader.disableExternalEntities(parserFactory);
		// Namespace-aware, so the handler gets local names and namespace URIs, not only prefixed
		// names.
		parserFactory.setNamespaceAware(true);
		InputStream stream = zipFile.getInputStream(zipFile.getEntry(part));
		try {
			parserFactory.newSAXParser().parse(stream, handler);
		} finally {
			stream.close();
		}
	}

	private File copyPart(ZipFile zipFile, String part, TempFileManager manager) throws IOException {
		// The part name with '/' turned into '_' goes into the temporary file name:
		// "ppt/media/image1.png" gives "ppt_media_image1.png".
		File file = manager.createTempFile("PackagePart", part.replace('/', '_'), "");
		InputStream in = zipFile.getInputStream(zipFile.getEntry(part));
		FileOutputStream out = new FileOutputStream(file);
		try {
			byte[] buffer = new byte[8192];
			int n;
			// With a non-empty buffer, read never returns 0, so the loop ends only at -1, the end
			// of the entry.
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
		} finally {
			out.close();
			in.close();
		}
		return file;
	}
}
