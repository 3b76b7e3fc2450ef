/*
 * Builds a fixture PDF whose pages the viewer tests tell apart by colour.
 */
package com.teltetix.ezdisplay;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;

import java.awt.Color;
import java.io.File;
import java.io.IOException;

/** Writes a two-page PDF: page one filled red, page two filled blue. */
public final class TestPdf {
    /**
     * Each A6 page gets one rectangle over its whole media box, so any pixel of page one is red
     * and any of page two blue; each content stream closes before save, and the given file is
     * returned for chaining.
     */
    public static File twoPages(File file) throws IOException {
        try (PDDocument doc = new PDDocument()) {
            for (Color color : new Color[] {Color.RED, Color.BLUE}) {
                PDPage page = new PDPage(PDRectangle.A6);
                doc.addPage(page);
                try (PDPageContentStream out = new PDPageContentStream(doc, page)) {
                    out.setNonStrokingColor(color);
                    out.addRect(0, 0, page.getMediaBox().getWidth(), page.getMediaBox().getHeight());
                    out.fill();
                }
            }
            doc.save(file);
        }
        return file;
    }
}
