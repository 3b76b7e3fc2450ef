/*
 * Does all its work in the constructor: it reads the text of the range from startPos to endPos,
 * finds which image entries the spans in that range point to, and writes each one to a file. It
 * records a file Uri for each written image. getText and getImageUris return the two results,
 * which are only assigned at the end of extractImages. The output folder is external storage when
 * mounted, else the app's files directory.
 */
package com.lanrobex.sdk.word.demo.office.word.fonts;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;
import com.lanrobex.sdk.word.demo.office.word.properties.StyleProperties;
import com.lanrobex.sdk.word.demo.office.word.layout.sparse.RangeIndexIterator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ImageExtractor{
	
	private int startPos;
	private int endPos;
	private StateJournal document;
	private ArrayList imageUris;
	private String text;
	private Context context;
	
	
	public ImageExtractor(int startPos, int endPos, StateJournal document, Context context){
		this.context = context;
		this.startPos = startPos;
		this.endPos = endPos;
		this.document = document;
		this.extractImages();
	}
	
	/**
	 * Maps the entry's content type to a file extension; any type not listed gives an empty
	 * extension.
	 */
	private String imageExtension(ImageData imgData){
		String extName = "";
		String contentType = imgData.getContentType();
		if("image/jpeg".equals(contentType)){
			extName = ".jpg";
		}else if("image/png".equals(contentType)){
			extName = ".png";
		}else if("image/gif".equals(contentType)){
			extName = ".gif";
		}else if("image/x-emf".equals(contentType)){
			extName = ".emf";
		}else if("image/x-wmf".equals(contentType)){
			extName = ".wmf";
		}else if("image/unknown".equals(contentType)){
			extName = "";
		}
		return extName;
	}
	
	private void extractImages(){
		ArrayList uriSet = new ArrayList();
		PropertyStore pst = (PropertyStore) this.document.getStateView();
		// textBetween takes a start and a length, hence endPos - startPos.
		String text = pst.textBetween(this.startPos, this.endPos - this.startPos).toString();
		// One flag per entry, so an image referenced by several spans is written only once.
		boolean[] entriesNeeded = new boolean[document.getEntryCount()];
		// offset of the previously visited span, -1 before the first one
		int lastPos = -1;
		// mark every image entry referenced by a span of the range; property 121 holds the entry index
		RangeIndexIterator it = pst.spanTree.iteratorFrom(startPos);
		while (true) {
			int pos = it.nextKey();
			if (pos >= endPos) {
				// A span keyed at or past endPos is still read while lastPos < endPos - 1; for
				// example, with endPos 10 and lastPos 5 it is read, but with lastPos 9 it is
				// skipped.
				if (lastPos < endPos - 1) {
					int entry = ((StyleProperties) it.next())
							.getInt(121, -1);
					if (entry != -1)
						entriesNeeded[entry] = true;
				}
				break;
			}
			int entry = ((StyleProperties) it.next())
					.getInt(121, -1);
			if (entry != -1)
				entriesNeeded[entry] = true;
			if (!it.hasNext())
				break;
			lastPos = pos;
		}

				for (int i = 0; i < entriesNeeded.length; i++) {
					if (!entriesNeeded[i])
						continue;
					ImageData imgData = document.acquireEntry(i);
					String extName = this.imageExtension(imgData);
					// The entry index i makes the file name unique per image.
					String fileName = this.getStoragePath() + "/OliveTestFile/temp" + i + extName;
					try {
						File file = new File(fileName);
						file.getParentFile().mkdirs();
						FileOutputStream fos = new FileOutputStream(file);
						InputStream is = imgData.openStream();
						// An entry with no stream gets no Uri and is not released.
						if (is != null) {
							byte[] buf = new byte[4096];
							for (;;) {
								int rc = is.read(buf);
								if (rc == -1)
									break;
								fos.write(buf, 0, rc);
							}
							fos.flush();
							is.close();
							uriSet.add(Uri.fromFile(file));
							document.releaseEntry(i);
						}
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				this.text = text;
				this.imageUris = uriSet;
	}
	
	public String getStoragePath(){
		
		// A mounted external storage gives the directory; otherwise the app's files directory is used.
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		File sdDir = null;
		if(sdCardExist){                             
			sdDir = Environment.getExternalStorageDirectory();
		}else{
			sdDir = context.getFilesDir();
		}  
		return sdDir.toString();
	}
	
	public String getText(){
		return this.text;
	}
	
	public ArrayList getImageUris(){
		return this.imageUris;
	}
	
}
