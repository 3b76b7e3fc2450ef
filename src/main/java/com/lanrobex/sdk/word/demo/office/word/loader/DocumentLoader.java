package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentLoadListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.NoSuchAlgorithmException;

/**
 * Loads a document from a file or stream; callers check encryption or prepare a password first,
 * then start loading.
 */
public interface DocumentLoader {

    /**
     * <pre>
     * Starts asynchronous doc loading
     * </pre>
     * @param document
     * @param listener
     */
    void startLoad(FileStore ffd, Document document, DocumentLoadListener listener);

    /**
     * Only records the file, store and listener; no parsing happens here.
     */
    void loadFile(File file, FileStore rm, DocumentLoadListener listener) throws LoadException, IOException;

    /**
     * <pre>
     * Prepare for password file
     * </pre>
     */
    void prepare(File doc, DocumentLoadListener listener) throws IOException, NoSuchAlgorithmException;

    public abstract boolean checkFile(File file)
        throws IOException;

    /**
     * check passwd stream
     */
    public abstract boolean checkStream(InputStream stream)
        throws IOException;

    /**
     * <pre>
     * Forces loader to cancel
     * </pre>
     */
    void cancel();

	/**
	 * Returns the loader's current status code.
	 */
	int getStatus();
}
