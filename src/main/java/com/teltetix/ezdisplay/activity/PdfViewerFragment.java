/*
 * Shows a local PDF file. The base class inflates the pdf_viewer layout returned by getLayoutId,
 * and the PDFView in that layout is handed to a PDFLoader, which opens the file named by the
 * file_path argument.
 */
package com.teltetix.ezdisplay.activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.teltetix.ezdisplay.resources.IdRes;
import com.teltetix.ezdisplay.resources.LayoutRes;
import com.artifex.mupdf.PDFLoader;
import com.lanrobex.office.pdf.sdk.api.PDFView;

import java.io.File;

public class PdfViewerFragment extends SketchableBaseFragment {
  @Override
  protected int getLayoutId() {
    return LayoutRes.pdf_viewer;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View rootView = super.onCreateView(inflater, container, savedInstanceState);

    PDFView pdfView = (PDFView) rootView.findViewById(IdRes.pdfView);
    PDFLoader pdfLoader = new PDFLoader(pdfView, getActivity());

    Bundle args = getArguments();
    // Requires a file_path argument. The path is turned into a file Uri because loadPdf takes a
    // Uri.
    File file = new File(args.getString("file_path"));
    Uri uri = Uri.fromFile(file);
    pdfLoader.loadPdf(uri);
    return rootView;
  }
}
