// Stand-in for the MuPDF loading glue (outside code that can't be had): opens the file into a
// MuPDFCore, hands it to the PDFView and gives the view one PageView per page.
package com.artifex.mupdf;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.lanrobex.office.pdf.sdk.api.PDFView;

import java.io.IOException;

public class PDFLoader {
    private final PDFView pdfView;
    private final Activity activity;

    public PDFLoader(PDFView pdfView, Activity activity) {
        this.pdfView = pdfView;
        this.activity = activity;
    }

    public void loadPdf(Uri uri) {
        final MuPDFCore core;
        try {
            core = new MuPDFCore(uri.getPath());
        } catch (IOException e) {
            Log.e("PDFLoader", "cannot open " + uri, e);
            return;
        }
        pdfView.setCore(core);
        pdfView.setAdapter(new BaseAdapter() {
            public int getCount() {
                return core.countPages();
            }

            public Object getItem(int position) {
                return null;
            }

            public long getItemId(int position) {
                return position;
            }

            public View getView(int position, View convertView, ViewGroup parent) {
                PageView view = convertView instanceof PageView ? (PageView) convertView : new PageView(activity, core);
                view.setPage(position);
                return view;
            }
        });
    }
}
