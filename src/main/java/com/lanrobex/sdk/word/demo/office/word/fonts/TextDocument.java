package com.lanrobex.sdk.word.demo.office.word.fonts;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.io.StreamException;
import com.lanrobex.sdk.word.demo.office.word.layout.CharSource;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.Serializable;

/**
 * It presents a whole document in the official documents' representation. It is
 * composed by original text, and edited text together.
 */
public class TextDocument implements Serializable {

    private static final long serialVersionUID = 8171013105398445961L;
    /**
     * The original text is always present; edited is null unless the document was created with
     * newly set.
     */
    CharSource original;
    CharSource edited;
    private static final String EDITED_FILE_NAME = "textEdit.bin";
    private static final String ORIGINAL_FILE_NAME = "textOri.bin";

    /**
     * Constructor
     * 
     * @param store
     *            the persistent storage of the files.
     * @param engineIdentifier
     *            prefix of the file names.
     * @param newly
     *            whether an edited text buffer is created as well.
     * @throws StreamException
     * @throws FileNotFoundException
     */
    public TextDocument(FileStore store, String engineIdentifier, boolean newly)
            throws StreamException, FileNotFoundException {
        // Both files share the identifier prefix, so several engines can use one store.
        original = new FileTextBuffer(store.open(engineIdentifier
                + ORIGINAL_FILE_NAME));
        if (newly) {
            edited = new FileTextBuffer(store.open(engineIdentifier
                    + EDITED_FILE_NAME));
        }
    }

    /**
     * Flush the data to persistent storage.
     * 
     * @throws IOException
     */
    public void flush() throws IOException {
        ((FileTextBuffer) original).sync();
        // edited is null when the document was built without newly.
        if (edited != null) {
            ((FileTextBuffer) edited).sync();
        }
    }

    /**
     * Reload the document in case of reopen.
     * 
     * @param store
     *            the persist storage of file.
     * @param engineIdentifier
     *            prefix of the file names.
     * @param newly
     *            whether the edited text buffer is reloaded as well.
     * @throws StreamException
     * @throws FileNotFoundException
     */
    public void reload(FileStore store, String engineIdentifier, boolean newly)
            throws StreamException, FileNotFoundException {
        RandomAccessFile oriFile = store
                .openFile(engineIdentifier + ORIGINAL_FILE_NAME);
        ((FileTextBuffer) original).setFile(oriFile);
        // Passing newly here for a document built without it leaves edited null and throws a
        // NullPointerException.
        if (newly) {
            RandomAccessFile editFile = store
                    .openFile(engineIdentifier + EDITED_FILE_NAME);
            ((FileTextBuffer) edited).setFile(editFile);
        }
    }

    public CharSource getEdited() {
        return edited;
    }

    public CharSource getOriginal() {
        return original;
    }
}
