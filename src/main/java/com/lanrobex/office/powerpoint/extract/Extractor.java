/*
 * Base for format-specific readers that fill an EntityStore from a document file. Loading this
 * class registers the PPT and PPS extensions to PptExtractor and the PPTX and PPSX extensions to
 * PptxExtractor. extract drives one run: it reports start, calls the subclass's doExtract and
 * turns exceptions into listener callbacks. It then always disposes resources and reports finish.
 * Cancellation is cooperative: cancel sets a flag that checkCancelled turns into a
 * CancelledException inside the run.
 */
package com.lanrobex.office.powerpoint.extract;

import android.util.Log;

import com.lanrobex.office.OfficeDocument;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.model.DocumentModel;

import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;

import org.xml.sax.SAXException;

public abstract class Extractor {

    /**
     * Volatile so that a cancel from another thread is seen by the thread running extract; the
     * flag is never cleared.
     */
    private volatile boolean cancelled = false;

    static {
        ExtractorRegistry.register(OfficeDocument.PPT.getExtension(), PptExtractor.class);
        ExtractorRegistry.register(OfficeDocument.PPS.getExtension(), PptExtractor.class);
        ExtractorRegistry.register(OfficeDocument.PPTX.getExtension(), PptxExtractor.class);
        ExtractorRegistry.register(OfficeDocument.PPSX.getExtension(), PptxExtractor.class);
    }

    protected Extractor() {
    }

    /**
     * 文档类型
     */
    public abstract OfficeDocument getType();

    public void extract(PPTContext context, EntityStore store) {
        extract(context, store, null);
    }

    /**
     * A non-null password is passed to doExtract. Failures are never thrown; they go to the listener,
     * and dispose and onFinish always run last.
     */
    public void extract(PPTContext context, EntityStore store, String password) {
        try {
            if (listener != null) {
                listener.onStart();
            }
            // A null password selects the two-argument doExtract.
            if (password == null) {
                doExtract(store, context.getTempFiles());
            } else {
                doExtract(store, context.getTempFiles(), password);
            }
        } catch (CancelledException e) {
            // A CancelledException counts as a cancel only when cancel was called; otherwise it is
            // reported as an error, wrapped in IllegalStateException.
            if (cancelled) {
                if (listener != null) {
                    listener.onCancel();
                }
            } else {
                if (listener != null) {
                    // If onError itself throws, the exception is logged rather than rethrown, so
                    // extract does not throw exceptions to its caller.
                    try {
                        listener.onError(new IllegalStateException(e));
                    } catch (Exception e2) {
                        Log.e("SlideViewer", null, e);
                    }
                }
            }
        } catch (Exception e) {
            if (listener != null) {
                try {
                    listener.onError(e);
                } catch (Exception e2) {
                    Log.e("SlideViewer", null, e);
                }
            }
        } finally {
            try {
                // dispose runs before onFinish, so the listener hears of the finish only after
                // resources are released; each step is guarded so that a failure in one does not
                // skip the other.
                dispose();
            } catch (Exception e) {
                Log.e("SlideViewer", "Extract dispose", e);
            }
            if (listener != null) {
                try {
                    listener.onFinish();
                } catch (Exception e) {
                    Log.e("SlideViewer", "Extract finish but some problems..", e);
                }
            }
        }
    }

    /**
     * for overriding.
     */
    protected void dispose() {
    }

    public void setListener(ExtractorListener listener) {
        this.listener = listener;
    }

    protected ExtractorListener listener;

    protected abstract void doExtract(EntityStore store, TempFileManager manager) throws IOException,
            ParserConfigurationException, SAXException;

    protected abstract void doExtract(EntityStore store, TempFileManager tempFileManager, String password)
            throws IOException, ParserConfigurationException, SAXException;

    /**
     * Gives false for any subclass that does not override it.
     */
    public boolean isSupported() throws IOException {
        return false;
    }

    public abstract DocumentModel createModel();

    public void cancel() {
        cancelled = true;
    }

    public void checkCancelled() {
        // The CancelledException unwinds to extract, which reports onCancel because the flag is
        // set.
        if (cancelled) {
            throw new CancelledException();
        }
    }
}
