package com.lanrobex.sdk.word.demo.office.word.document;

import com.lanrobex.sdk.word.demo.office.word.picture.EmbeddedImage;
import com.lanrobex.sdk.word.demo.office.word.properties.SizeData;
import com.lanrobex.sdk.word.demo.office.word.layout.ImageData;

import java.io.InputStream;

/**
 * Wraps an optional EmbeddedImage; when built with the no-argument constructor every accessor
 * answers 0 or null instead of throwing.
 */
public class PictureData implements ImageData
{
  private static final long serialVersionUID = -4106350872218891220L;
  EmbeddedImage source;

  public PictureData()
  {
    this.source = null;
  }

  public PictureData(DataStream stream, int offset)
  {
    this.source = new EmbeddedImage(stream, offset);
  }

  public int getSize()
  {
    // The size reported is the image's handle value, and 0 when there is no image.
    return this.source == null ? 0 : this.source.getHandle();
  }

  public void setPicture(DataStream stream)
  {
    if (this.source != null)
      this.source.setSource(stream);
  }

  @Override
  public String getContentType()
  {
	  if(this.source != null){
		  // This returns the image's MIME type under the file-name accessor.
		  return this.source.getMimeType();
	  }
    return null;
  }

  public SizeData getDimension()
  {
    if (this.source != null)
    {
      int width = this.source.getWidthPoints();
      int height = this.source.getHeightPoints();
      // A zero or negative width or height counts as no dimension, so callers get null rather than
      // an empty size. In EMU (12700 a point), as the .docx reader stores a drawing's extent.
      if ((height > 0) && (width > 0))
        return new SizeData(width * 12700, height * 12700);
    }
    return null;
  }

  @Override
  public InputStream openStream()
  {
	  if(source != null){
		  return source.openStream();
	  }
    return null;
  }
}
