/*
 * Parses the fonts part of a zipped document, reading the part named by the descriptor and
 * starting at a FontsRootHandler tied to the Document and parse context.
 */
package com.lanrobex.sdk.word.demo.office.word.docx.element.font;

import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;
import com.lanrobex.sdk.word.demo.office.xml.XmlPartParser;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.PartException;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.XmlParseException;
import com.lanrobex.sdk.word.demo.office.xml.ParseListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public class FontPart extends XmlPartParser {

  /**
   * Built once in the constructor; createRootHandler returns this same instance on every call.
   */
  protected FontsRootHandler rootHandler;

  public FontPart(ZipFile zipFile, PartDescriptor descriptor, Document doc, ParseListener context) {
    super(zipFile, descriptor);

    rootHandler = new FontsRootHandler(doc, context);
  }

  @Override
  public ElementHandler createRootHandler() {
    return rootHandler;
  }

  @Override
  public NamespaceEntry getDefaultNamespace() {
    // The default namespace comes from entry -1 of the namespace table.
    return findNamespaceByIndex(-1);
  }

  @Override
  public InputStream openStream() throws XmlParseException, IOException {
    String faceName = descriptor.getPartName();
    // A descriptor without a part name throws PartException before any zip entry is opened.
    if (faceName == null) {
      throw new PartException();
    }

    return openEntry(faceName);
  }
}
