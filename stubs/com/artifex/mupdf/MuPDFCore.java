// Stand-in for the MuPDF document core (outside code that can't be had): opens a PDF file and renders
// its pages into android Bitmaps through Apache PDFBox, which renders on the JVM this app is run on here.
package com.artifex.mupdf;

import android.graphics.Bitmap;
import android.graphics.PointF;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.rendering.ImageType;
import org.apache.pdfbox.rendering.PDFRenderer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

public class MuPDFCore {
    private final PDDocument document;
    private final PDFRenderer renderer;

    public MuPDFCore(String path) throws IOException {
        document = PDDocument.load(new File(path));
        renderer = new PDFRenderer(document);
    }

    public int countPages() {
        return document.getNumberOfPages();
    }

    /** Page size in points. */
    public PointF getPageSize(int page) {
        PDRectangle box = document.getPage(page).getCropBox();
        return new PointF(box.getWidth(), box.getHeight());
    }

    /** Renders the page scaled to the given width. */
    public synchronized Bitmap drawPage(int page, int width) throws IOException {
        BufferedImage image = renderer.renderImage(page, width / getPageSize(page).x, ImageType.ARGB);
        int w = image.getWidth();
        int h = image.getHeight();
        int[] pixels = image.getRGB(0, 0, w, h, null, 0, w);
        return Bitmap.createBitmap(pixels, w, h, Bitmap.Config.ARGB_8888);
    }
}
