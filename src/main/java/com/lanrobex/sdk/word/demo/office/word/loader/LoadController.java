/*
 * Declares what drives a document load: setting the source and loader, loading a file into a
 * WordDocument with a listener, reading progress, cancelling and releasing.
 */
package com.lanrobex.sdk.word.demo.office.word.loader;

import com.lanrobex.sdk.word.demo.io.FileStore;
import com.lanrobex.sdk.word.demo.office.word.layout.DocumentLoadListener;
import com.lanrobex.sdk.word.demo.office.word.layout.WordDocument;

import java.io.File;

public interface LoadController
{

	int getProgress();

    public abstract void cancel();

    public abstract void setSource(File file);

    void load(File file, WordDocument document, FileStore rm, DocumentLoader loader, DocumentLoadListener listener);

    boolean setLoader(DocumentLoader loader);

    public void release();
}
