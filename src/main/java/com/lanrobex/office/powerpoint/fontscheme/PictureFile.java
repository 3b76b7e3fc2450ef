/*
 * Image file resource named after the file, with a format worked out from a file-type string at
 * construction. openStream opens a new FileInputStream on each call and leaves closing it to the
 * caller. Equality adds the format and the file to NamedObject's class-and-name check, and
 * hashCode folds in the same two fields.
 */
package com.lanrobex.office.powerpoint.fontscheme;

import com.lanrobex.office.powerpoint.PPTContext;
import com.lanrobex.office.powerpoint.support.ImageFormat;
import com.lanrobex.office.powerpoint.support.ResourceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class PictureFile extends NamedObject implements ResourceProvider {

    private static final long serialVersionUID = -1297126447423281509L;
    private File file;
    private ImageFormat imageType;

    public PictureFile(PPTContext context, File file, String fileType) {
        // file.getName() is only the last path element, so files in different directories can
        // share a name; equals still tells them apart by file.
        super(context, file.getName());
        this.file = file;
        // The type is trimmed, lower-cased and stripped of one leading dot; e.g. " .JPEG " becomes
        // ".jpeg", then "jpeg", which maps to JPG. An empty or all-blank type makes charAt(0)
        // throw StringIndexOutOfBoundsException, and a null one throws NullPointerException.
        final String lc = fileType.trim().toLowerCase();
        fileType = lc.charAt(0) == '.' ? lc.substring(1) : lc;
        if ("jpg".equals(fileType) || "jpeg".equals(fileType)) {
            imageType = ImageFormat.JPG;
        } else if ("png".equals(fileType)) {
            imageType = ImageFormat.PNG;
        } else if ("emf".equals(fileType)) {
            imageType = ImageFormat.EMF;
        } else if ("wmf".equals(fileType)) {
            imageType = ImageFormat.WMF;
        } else if ("bmp".equals(fileType)) {
            imageType = ImageFormat.BMP;
        } else if ("dib".equals(fileType)) {
            imageType = ImageFormat.DIB;
        } else if ("gif".equals(fileType)) {
            imageType = ImageFormat.GIF;
        } else if ("tiff".equals(fileType) || "tif".equals(fileType)) {
            imageType = ImageFormat.TIFF;
        } else if ("pict".equals(fileType)) {
            imageType = ImageFormat.PICT;
        } else {
            // Any unrecognised extension gets UNKNOW instead of failing.
            imageType = ImageFormat.UNKNOW;
        }
    }

    @Override
    public ImageFormat getSource() {
        return imageType;
    }

    @Override
    public InputStream openStream() throws FileNotFoundException {
        // FileNotFoundException comes at this call if the file is missing or unreadable, not at
        // construction.
        return new FileInputStream(file);
    }

    public File getFile() {
        return file;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // NamedObject's check handles null and class mismatch, so the class check and cast below
        // are reached only for same-class objects with equal names.
        if (!super.equals(obj)) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        PictureFile other = (PictureFile) obj;
        if (imageType != other.imageType) {
            return false;
        }
        if (file == null) {
            if (other.file != null) {
                return false;
            }
        } else if (!file.equals(other.file)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        // Starts from NamedObject's hash, so equal objects, which also share a name, get equal
        // hashes.
        int result = super.hashCode();
        result = prime * result + ((imageType == null) ? 0 : imageType.hashCode());
        result = prime * result + ((file == null) ? 0 : file.hashCode());
        return result;
    }
}
