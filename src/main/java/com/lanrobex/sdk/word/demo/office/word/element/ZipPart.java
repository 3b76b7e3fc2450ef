/*
 * Points at one named entry inside a ZipFile and opens it on demand as a stream, alongside the
 * content type given for it. The ZipFile comes from a constructor or setZipFile, and each
 * openStream call looks the entry up again and wraps a new entry stream.
 */
package com.lanrobex.sdk.word.demo.office.word.element;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;

import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Part of a ZIP package, readable as image data.
 */
public class ZipPart implements ImageData
{
	private static final long SERIAL_ID = -1819407824381005257L;

	/**
	 * Name of the part's entry in the ZIP file.
	 */
	protected String partName;

	/**
	 * Media type of this part.
	 */
	protected String contentType;

	/**
	 * Marked transient, so it is left out if the object is serialized; openStream returns null
	 * while it is unset.
	 */
	protected transient ZipFile zipFile;

	public void setZipFile(ZipFile zipFile)
	{
		this.zipFile = zipFile;
	}

	public ZipPart()
	{
	}

	/**
	 * The new part shares the same ZipFile object as the source, so closing that file affects
	 * both.
	 */
	public ZipPart(ZipPart other)
	{
		this.partName = other.partName;
		this.contentType = other.contentType;
		this.zipFile = other.zipFile;
	}

	public ZipPart(ZipFile zipFile, String partName, String contentType)
	{
		this.partName = partName;
		this.zipFile = zipFile;
		this.contentType = contentType;
	}

	@Override
	public String getContentType()
	{
		return contentType;
	}

	@Override
	public InputStream openStream() throws IOException
	{
		// Returns null rather than throwing when there is no ZipFile or no entry named partName,
		// so callers must check the result.
		if (zipFile != null)
		{
			ZipEntry entry = zipFile.getEntry(partName);
			if (entry != null)
			{
				InputStream in = zipFile.getInputStream(entry);
				// The wrapper's close closes the entry stream, which the caller owns and must
				// close.
				return new EntryStream(this, in);
			}
		}
		return null;
	}
}
