/*
 * Base for loaders that parse a document on a background thread. A source is set first through
 * checkFile, checkStream, loadFile or prepare. startLoad then binds the document and listener and
 * starts a thread that runs run(). That thread calls the subclass's parse, reports the outcome to
 * the listener, and finally releases the document and listener. cancel sets a locked flag that the
 * subclass can poll through isCancelled.
 */
package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.io.StreamException;
import com.lanrobex.sdk.word.demo.office.word.layout.Document;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentLoadListener;
import com.lanrobex.sdk.word.demo.office.xml.CancelException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.security.NoSuchAlgorithmException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class BaseDocumentLoader implements DocumentLoader, Serializable, Runnable {

    protected byte[] data;

    protected boolean encrypted;

    public static void clearSharedName() {
        BaseDocumentLoader.sharedName = "";
    }

    public static String getSharedName() {
        return BaseDocumentLoader.sharedName;
    }

    @Override
    public void startLoad(FileStore ffd, Document document, DocumentLoadListener listener) {
        // A file or stream must already be set, and no document or listener may be bound yet; a
        // breach throws AssertionError instead of a checked exception.
        if (file == null && stream == null || this.document != null || this.listener != null) {
            throw new AssertionError();
        }
        if (document == null || listener == null) {
            throw new AssertionError();
        }
        this.document = document;
        this.listener = listener;
        this.input = ffd;
        // parse runs on the new thread, so startLoad returns at once and the listener is called
        // from that thread.
        new Thread(this).start();
    }

    @Override
	public void loadFile(File file, FileStore rm, DocumentLoadListener listener) throws LoadException, IOException {
        if (this.file != null) {
            throw new AssertionError();
        }
        if (file == null || listener == null) {
            throw new AssertionError();
        }
        this.file = file;
        this.input = rm;
        this.listener = listener;
    }

    public BaseDocumentLoader() {
        readOnly = false;
        encrypted = false;
    }

    /** prepare for password file */
    @Override
    public void prepare(File doc, DocumentLoadListener listener) throws IOException, NoSuchAlgorithmException {
        if (doc == null || listener == null) {
            throw new AssertionError();
        }
        file = doc;
        this.listener = listener;
        // encrypted becomes true only when the listener supplies a non-null password.
        encrypted = listener.providePassword() != null;
    }

    /** check passwd file */
    @Override
    public final boolean checkFile(File file1)
        throws IOException {
        if (file != null || file1 == null) {
            throw new AssertionError();
        } else {
            // The file is stored before checkEncryption runs so that the subclass check can read
            // it; a second call on the same loader throws.
            file = file1;
            encrypted = checkEncryption();
            return encrypted;
        }
    }

    /** check passwd stream */
    @Override
    public final boolean checkStream(InputStream inputstream)
            throws IOException {
        if (stream != null) {
            throw new AssertionError();
        } else {
            stream = inputstream;
            encrypted = checkEncryption();
            return encrypted;
        }
    }

    public void notifyProgress(int i) {
        if (listener != null) {
            listener.notifyLoad(i);
        }
    }

    public void setSharedName(String s) {
        // This is a reference comparison, and it writes the static field, so every loader sees the
        // new name.
        if (sharedName != s) {
            sharedName = s;
        }
    }

    @Override
    public void cancel() {
        // The same instance lock guards isCancelled, so the loading thread sees the flag once it
        // is set; onCancel runs under that lock and any IOException it throws is only printed.
        synchronized (this) {
            cancelled = true;
            try {
                onCancel();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
    /** check passwd */
    protected abstract boolean checkEncryption()
        throws IOException;

    public void release() throws IOException {
        document = null;
        listener = null;
    }

    protected void onCancel() throws IOException {
    }

    protected abstract void parse() throws LoadException, IOException, NoSuchAlgorithmException, ParserConfigurationException, SAXException;

    public boolean isCancelled() {
        synchronized (this) {
            return cancelled;
        }
    }

    public void onBeforeLoad() {
    }

    public void onAfterLoad() {
    }

    @Override
    public void run() {
    	try {
			parse();
			listener.finished();
		} catch (Throwable ex) {
			Throwable t = ex;
			if (listener != null) {
				// Unwrap to the underlying cause
				while ((t instanceof SAXException) && (t.getCause() != null)) {
					t = t.getCause();
				}
				while ((t instanceof RuntimeException) && (t.getCause() != null)) {
					t = t.getCause();
				}
				if ((t instanceof CancelException) || (t instanceof LoadException) || (t instanceof StreamException)) {
					listener.canceled();
				} else{
					listener.finishedWithError(t);
				}
			}
			t.printStackTrace();
		}
		try {
			// Runs after both success and failure, dropping the document and listener references.
			release();
		} catch (Exception e) {
			e.printStackTrace();
		}
    }

	/**
	 * Transient fields are left out of serialization, while name, readOnly, data and encrypted are
	 * kept.
	 */
	protected transient String tempName;
	
	protected transient File file;

	protected transient InputStream stream;

	protected transient DocumentLoadListener listener;

	protected transient FileStore input;

	public transient Document document;

    protected String name;

	protected boolean readOnly;

	private transient boolean cancelled;

	/**
	 * Being static, one name is shared by all loaders, and clearSharedName resets it to an empty
	 * string.
	 */
	static String sharedName = "";

	private static final long serialVersionUID = 3646484490267571133L;
	
}
