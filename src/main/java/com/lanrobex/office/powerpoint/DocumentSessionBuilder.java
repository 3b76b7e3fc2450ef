/*
 * Assembles a DocumentSession. The constructor wraps the file and Android context in a PPTContext,
 * the setters fill its providers, and build checks them before creating the session with the
 * status listener attached. Each call to build returns a new session over the same PPTContext.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.lanrobex.office.FileStorageProvider;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.powerpoint.android.AndroidTypefaceProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class DocumentSessionBuilder {
	protected PPTContext context;
	private DocumentSessionStatusListener statusListener;

	public DocumentSessionBuilder(File file, final Context c) {
		Preconditions.checkNotNull(file);
		Preconditions.checkNotNull(c);
		context = new PPTContext(file, c);
	}

	public DocumentSession build() throws IOException {
		final File file = context.getFile();
		// Preconditions.checkNotNull throws NullPointerException, so setFileStorageProvider,
		// setMessageProvider and setSystemColorProvider must all be called before build.
		Preconditions.checkNotNull(file);
		Preconditions.checkNotNull(context.getMessageProvider());
		Preconditions.checkNotNull(context.getTempFiles());
		Preconditions.checkNotNull(context.getTypefaceProvider());
		Preconditions.checkNotNull(context.getColorProvider());

		// A missing file raises FileNotFoundException with a provider message before any extractor
		// is looked up.
		if (!file.exists()) {
			throw new FileNotFoundException(context.getMessageProvider()
					.getMessage(101));
		}
		if (!file.canRead() || !file.canWrite()) {

		}
		DocumentSession session = new DocumentSession(context);
		session.listener = statusListener;
		return session;
	}

	public DocumentSessionBuilder setFileStorageProvider(FileStorageProvider f) {

		// A single storage provider backs both the temp files and the typefaces.
		context.setTempFileManager(new TempFileManager(f));
		context.setTypefaceProvider(new AndroidTypefaceProvider(f));
		return this;
	}

	public DocumentSessionBuilder setMessageProvider(IMessageProvider p) {
		context.setMessageProvider(p);
		return this;
	}

	public DocumentSessionBuilder setSessionStatusListener(
			DocumentSessionStatusListener s) {
		this.statusListener = s;
		return this;
	}

	public DocumentSessionBuilder setSystemColorProvider(ISystemColorProvider p) {
		context.setSystemColorProvider(p);
		return this;
	}

}
