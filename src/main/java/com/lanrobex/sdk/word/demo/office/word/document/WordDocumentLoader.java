package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.office.crypto.CryptoApiHeader;
import com.lanrobex.office.crypto.Rc4CryptoApi;
import com.lanrobex.office.crypto.Rc4CryptoApiKey;
import com.lanrobex.office.exceptions.InvalidPasswordException;
import com.lanrobex.sdk.word.demo.office.word.binary.property.DocFib;

import org.apache.poi.POIDocument;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class WordDocumentLoader extends POIDocument{

    /**
     * Null until initEncryption gets a password; streams opened earlier keep whatever key they
     * were given when opened.
     */
    private Rc4CryptoApiKey key = null;
    private String tableStreamName;

    public WordDocumentLoader(POIFSFileSystem input) throws IOException
    {
        this(input.getRoot(), input);
    }

    public WordDocumentLoader(DirectoryNode entry, POIFSFileSystem reader)
            throws IOException {
		super(entry, reader);
	
        DocFib fib = new DocFib(getWordDocumentStream());
        tableStreamName = "0Table";
        if (fib.isTable1())
            tableStreamName = "1Table";

        if (!fib.isEncrypted() || fib.isObfuscated() || fib.getEncryptionHeaderSize() == 52)
        {
            return;
        }

        throw new InvalidPasswordException();
    }

    public WordDocumentLoader(File file) throws IOException
    {
        this(openStream(file));
    }

	protected static POIFSFileSystem openStream(File filename) throws IOException
    {
        // need to do a check to detect RTF doc
        FileInputStream multiFileInputStream = new FileInputStream(filename);
        // The first 6 bytes are peeked through a separate stream; if the file is shorter, the
        // unread bytes stay zero and the RTF test fails.
        byte[] buffer = new byte[6];
        multiFileInputStream.read(buffer);
        multiFileInputStream.close();
        
        FileInputStream fis = new FileInputStream(filename);

        if (buffer[0] == (byte) '{' && buffer[1] == '\\' && buffer[2] == 'r' &&
            buffer[3] == 't' && buffer[4] == 'f')
        {
            throw new BadPieceException("The document is a RTF file");
        }

        return new POIFSFileSystem(fis);
    }



    public WordDocumentLoader(InputStream input) throws IOException
    {
        this(openStream(input));
    }

    /**
     * Writing is a no-op; nothing is sent to output.
     */
    @Override
    public void write(OutputStream output)
    {
    }

    protected static POIFSFileSystem openStream(InputStream input) throws IOException
    {
        // The stream is wrapped in a buffer when mark is unsupported, so the 6-byte peek can be
        // undone before POIFS reads from the start.
        if (!input.markSupported())
            input = new BufferedInputStream(input);
        input.mark(6);
        byte[] buffer = new byte[6];
        input.read(buffer);
		// Calls reset after peeking, so the stream is marked before the bytes are read.
		input.reset();
        
        if (buffer[0] == (byte) '{' && buffer[1] == '\\' && buffer[2] == 'r' &&
            buffer[3] == 't' && buffer[4] == 'f')
        {
            throw new BadPieceException("The document is a RTF file");
        }

        return new POIFSFileSystem(input);
    }

    private BlockCachedDataStream openDocumentStream(String name) throws IOException
    {
        return new BlockCachedDataStream(directory.createDocumentInputStream(name));
    }



    /**
     * Set up the encryption scheme of the document
     *
     * @param password the document password, or null for none
     */
    void initEncryption(String password) throws IOException {
        // A null password clears the key, so streams opened afterwards are read without
        // decryption.
        if (password != null) {
            BlockCachedDataStream stream = getTableStream();
            byte[] buffer = new byte[52];

            // A table stream shorter than the header raises BadPieceException.
            if (stream.readAll(buffer) != 52)
                throw new BadPieceException();

            key = new Rc4CryptoApi(password, new CryptoApiHeader(buffer), true).getKey();
        }
        else {
            key = null;
        }
    }

    public BlockCachedDataStream getDataStream() throws IOException
    {
        BlockCachedDataStream result = openDocumentStream("Data");
        // The Data stream is processed from its first byte.
        result.setDecryptKey(key, 0);
        return result;
    }

    public BlockCachedDataStream getTableStream() throws IOException
    {
        BlockCachedDataStream result = openDocumentStream(tableStreamName);
        // The first 52 bytes of block 0 are left unprocessed.
        result.setDecryptKey(key, 52);
        return result;
    }

    public BlockCachedDataStream getWordDocumentStream() throws IOException
    {
        BlockCachedDataStream result = openDocumentStream("WordDocument");
        // The first 68 bytes of block 0 are left unprocessed.
        result.setDecryptKey(key, 68);
        return result;
    }
}
