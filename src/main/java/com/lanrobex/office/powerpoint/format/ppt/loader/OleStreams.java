/*
 * Reads named streams of a compound file into byte arrays and holds the names of the streams a
 * PowerPoint binary file uses. Both readers turn any exception, including a missing entry, into an
 * empty array, which the loader's parse steps treat as having no data.
 */
package com.lanrobex.office.powerpoint.format.ppt.loader;

import com.lanrobex.office.powerpoint.compoundfile.CompoundFile;
import com.lanrobex.office.powerpoint.io.metadata.DocumentPart;
import com.lanrobex.office.powerpoint.io.stream.RandomAccessInput;

import java.io.ByteArrayOutputStream;

public final class OleStreams
{
    public static final String SUMMARY_INFORMATION_STREAM = "\005SummaryInformation";

    public static final String DOCUMENT_SUMMARY_INFORMATION_STREAM = "\005DocumentSummaryInformation";

    public static final String POWERPOINT_DOCUMENT_STREAM = "PowerPoint Document";

    public static final String CURRENT_USER_STREAM = "Current User";

    public static final String PICTURES_STREAM = "Pictures";

    private OleStreams()
    {
    }

    /**
     * Allocates the size the entry reports and fills it with a single read call on the stream.
     */
    public static byte[] readStream(CompoundFile compoundFile, String name)
    {
        try
        {
        	DocumentPart part = compoundFile.getEntry(name);
            RandomAccessInput stream = part.getStream();
            byte[] data = new byte[part.getSize()];
            stream.read(data);
            return data;
        }
        catch (Exception e)
        {
            return new byte[0];
        }
    }

    /**
     * Copies the stream in 1024-byte chunks until readWithFlag returns zero or less, so the
     * result's length comes from what was actually read, not from a reported size.
     */
    public static byte[] readStreamFully(CompoundFile compoundFile, String name)
    {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        try
        {
            RandomAccessInput stream = compoundFile.getEntry(name).getStream();

            int lenRead;
            while ((lenRead = stream.readWithFlag(buffer, true)) > 0) {
                baos.write(buffer, 0, lenRead);
            }
            return baos.toByteArray();
        }
        catch (Exception e)
        {
            return new byte[0];
        }
    }
}
