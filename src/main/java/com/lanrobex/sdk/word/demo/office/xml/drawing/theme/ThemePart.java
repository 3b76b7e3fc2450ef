/*
 * Loads a theme part from a zip archive. The constructor splits the part path, reads the part's
 * relationships right away, builds the Theme handler tree around the caller's ThemeData and
 * registers the namespace table. loadPart then opens the entry and parses it with that tree as
 * root, reusing the same handlers and ThemeData on every call.
 */
package com.lanrobex.sdk.word.demo.office.xml.drawing.theme;

import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.HandlerEntry;
import com.lanrobex.sdk.word.demo.office.xml.ParseProgressListener;
import com.lanrobex.sdk.word.demo.office.xml.PartException;
import com.lanrobex.sdk.word.demo.office.xml.XmlPartParser;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public class ThemePart extends XmlPartParser {
	/**
	 * Index -1000 for the DrawingML main namespace is the key the fill and line style tables
	 * register under and the one getDefaultNamespace looks up.
	 */
	protected static final HandlerEntry[] NAMESPACES = {
		new HandlerEntry( "http://schemas.openxmlformats.org/drawingml/2006/main", -1000 ),
		new HandlerEntry( "http://schemas.openxmlformats.org/officeDocument/2006/relationships", -200 ),
		new HandlerEntry( null, 0 )
	};

	protected String fileName;
	protected String folder;
	protected ThemeRelations relations;
	protected Theme theme;

	public ThemePart(ZipFile file, String fileName, ThemeData theme) 
			throws IOException, ParserConfigurationException, SAXException {
		super(file);
		this.fileName = fileName;
		this.theme = new Theme(theme);
		
		// For theme/theme1.xml this gives folder theme/ and part name theme1.xml; a name without a
		// slash gives index -1, an empty folder and the whole name as part name.
		int index = fileName.lastIndexOf('/');
		this.folder = fileName.substring( 0, index+1 );
		String partName = fileName.substring( index+1 );
		this.relations = new ThemeRelations( file, folder, partName );
		
		setHandlers( NAMESPACES );
	}

	@Override
	public NamespaceEntry getDefaultNamespace() {
		return findNamespaceByIndex( -1000 );
	}

	@Override
	public ElementHandler createRootHandler() {
		return theme;
	}
	
	public void loadPart( ParseProgressListener handler ) throws IOException,
			ParserConfigurationException, SAXException {
		super.parse( openStream(), handler );
	}
	
	public InputStream openStream() throws PartException, IOException {
		return openEntry( fileName );
	}
}
