/*
 * Parses the core-properties part of a zip package. The constructor builds a CoreProperties tied
 * to the ParseContext, and createRootHandler hands that instance to the XmlPartParser base.
 * openStream opens the zip entry named by the part descriptor, and getDefaultNamespace looks up
 * namespace index -300.
 */
package com.lanrobex.sdk.word.demo.office.word.element.coreprops;

import com.lanrobex.sdk.word.demo.office.word.element.ParseContext;
import com.lanrobex.sdk.word.demo.office.xml.XmlPartParser;
import com.lanrobex.sdk.word.demo.office.word.docx.element.descriptor.PartDescriptor;
import com.lanrobex.sdk.word.demo.office.xml.ElementHandler;
import com.lanrobex.sdk.word.demo.office.xml.NamespaceEntry;
import com.lanrobex.sdk.word.demo.office.xml.PartException;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipFile;

public class CorePropertiesPart extends XmlPartParser
{
	protected CoreProperties coreProperties;

    public CorePropertiesPart(ZipFile zipFile, PartDescriptor partRelationships, ParseContext doc)
    {
        super(zipFile, partRelationships);
        // Built once here, so every parse through this part returns the same handler and writes
        // into the same context.
        coreProperties = new CoreProperties(doc);
    }

    @Override
    public ElementHandler createRootHandler()
    {
        return coreProperties;
    }

    @Override
    public NamespaceEntry getDefaultNamespace()
    {
        return findNamespaceByIndex(-300);
    }

    @Override
    public InputStream openStream()
        throws PartException, IOException
    {
        String entry = descriptor.getPartName();
        return openEntry(entry);
    }

}
