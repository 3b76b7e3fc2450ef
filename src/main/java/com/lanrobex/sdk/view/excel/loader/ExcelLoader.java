/*
 * Connects the workbook viewer API to a TableView. openExcelFile records the path and starts a
 * loader chosen by the file extension. The loader's callback stores the parsed HSSFWorkbook, shows
 * sheet currentSheet, and forwards progress, password and failure events to the optional
 * IProgressListener. Sheet switching and sheet-name queries throw until a load has completed. For
 * printing, getPrintPageCount first splits the drawn sheet into a grid of pages; printPage then
 * scrolls the shared TableView to one page, draws it scaled onto a canvas and scrolls back, and
 * printPageAsImages repeats that into numbered JPEG files.
 */
package com.lanrobex.sdk.view.excel.loader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.widget.Toast;

import com.lanrobex.sdk.view.excel.reader.WorkbookCallback;
import com.lanrobex.sdk.view.excel.reader.XlsLoader;
import com.lanrobex.sdk.view.excel.reader.XlsxLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.excel.view.FileType;
import com.lanrobex.sdk.view.excel.view.TableView;
import com.lanrobex.sdk.view.excel.viewer.api.PageSize;
import com.lanrobex.sdk.view.excel.viewer.api.PrintLayout;
import com.lanrobex.sdk.view.excel.viewer.api.WorkBookViewController;
import com.lanrobex.sdk.view.excel.viewer.api.event.IProgressListener;
import com.lanrobex.sdk.view.excel.viewer.api.event.PrintProgressListener;
import com.lanrobex.sdk.view.poi.HssfAdapters;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Excel展示的实现类,允许用户打开,切换sheet页,打印等操作
 */
public class ExcelLoader implements WorkBookViewController {

    /**
     * Temp-file manager rooted in the app cache directory, passed to each loader that
     * createWorkbook starts.
     */
    private TempFilesManager cache;
	/**
	 * Stays null until a loader reports onLoaded; changeSheet and getSheetsName refuse to run
	 * while it is null.
	 */
	private HSSFWorkbook workbook = null;
    private TableView tableView = null;
	private String filePath = null;
	private Context context = null;
	/**
	 * One callback is shared by every load. Each event reaches progressListener only when it is
	 * non-null, so a null listener just silences notifications.
	 */
	private WorkbookCallback loadCallback;
	/**
	 * Read by createWorkbook, so it must be set through setPassword before openExcelFile for that
	 * load to use it.
	 */
	private String password;
	private FileType fileType;
	/**
	 * Sheet index shown as soon as a workbook finishes loading.
	 */
	int currentSheet = 0;

	/**
	 * May be null; the two-argument openExcelFile replaces it before loading.
	 */
	IProgressListener progressListener; 
	private boolean loading=false;


	/**
	 * With no progress listener, load events are dropped until openExcelFile supplies one.
	 */
	public ExcelLoader(Context context, TableView tableView) {
	    this(context, tableView, null);
	}
	
    public ExcelLoader(Context context, TableView tableView, IProgressListener progressListener) {
        this.tableView = tableView;
        this.context = context;
        this.progressListener = progressListener;
        // context must be non-null here, because its cache directory is read immediately.
        cache=new TempFilesManager(context.getCacheDir());
        loadCallback = new WorkbookCallback() {
			
            @Override
            public void onWrongPassword() {
                if (ExcelLoader.this.progressListener != null) {
                    ExcelLoader.this.progressListener.wrongPassword();
                }
            }
            
            @Override
            public void onEncrypted() {
                if (ExcelLoader.this.progressListener != null) {
                    ExcelLoader.this.progressListener.encrypted();
                }
            }

            @Override
            public void onProgress(int progress) {
                if (ExcelLoader.this.progressListener != null) {
                    ExcelLoader.this.progressListener.setProgress(progress);
                }
            }

            // The workbook is stored before changeSheet, which throws while the field is null. The
            // listener is notified only after the sheet is on screen.
            @Override
            public void onLoaded(HSSFWorkbook workbook) {
                ExcelLoader.this.setWorkbook(workbook);
                ExcelLoader.this.setWorkbook(workbook);
                changeSheet(currentSheet);
                if (ExcelLoader.this.progressListener != null) {
                    ExcelLoader.this.progressListener.loaded();
                }
            }

            @Override
            public void onFailed(Throwable e) {
                if (ExcelLoader.this.progressListener != null) {
                    ExcelLoader.this.progressListener.failed(e);
                }
            }
        };
    }
    
	private void createWorkbook() {
		new TempFilesManager(context.getCacheDir());
		if(filePath !=null){
			// The .xls test cannot catch .xlsx names, because ".xlsx" does not end in ".xls". A
			// name such as "Report.XLS" matches because of toLowerCase. Any other extension, or a
			// null path, starts nothing and no callback fires.
			if (filePath.toLowerCase().endsWith(".xls")) {
				fileType = FileType.XLS;
				XlsLoader hssf=new XlsLoader(filePath,password,loadCallback,cache);
				hssf.start();
			} else if (filePath.toLowerCase().endsWith(".xlsx")) {
				fileType = FileType.XLSX;
				XlsxLoader xssf=new XlsxLoader(filePath,password,loadCallback,cache);
				xssf.start();
			} 
		}
	}

	final void setWorkbook(HSSFWorkbook workbook) {
		this.workbook = workbook;
	}

	@Override
	public void changeSheet(final int index) {
		if (workbook == null) {
			throw new ClientData("Method \"openExcelFile\" not called before or failed");
		}
        tableView.showSheet(index, workbook);
        // Each sheet switch leaves the view out of edit mode.
        tableView.setEditMode(false);		
	}

	/**
	 * sheetindex is one-based, so sheet 1 is getSheetAt(0), and workbook must already be loaded.
	 * Page counts are ceiling divisions of the drawn sheet size by the page size, so pageSize
	 * width and height must be non-zero. Example: a 2500-pixel-wide sheet on 1000-pixel pages
	 * gives 2500/1000 + 1 = 3 columns, while exactly 2000 gives 2.
	 */
	@Override
	public PrintLayout getPrintPageCount(final int sheetindex, PageSize pageSize) {
		PrintLayout sheetPages;
		int screenSetWidth = pageSize.width;
		int screenSetHeight = pageSize.height;
		HSSFSheet sheet = workbook.getSheetAt(sheetindex-1);
		int maxX = HssfAdapters.lastColumn(sheet);
		int maxY = sheet.getLastRowNum();
		// The pixel extent comes from the TableView's own column widths and row heights, up to the
		// last used column and row.
		int sheetWidth = tableView.getColumnsWidth(maxX);
		int sheetHeight = tableView.getRowsHeight(maxY);
		Log.i("SheetWidth", ""+sheetWidth);
		Log.i("SheetHeight", ""+sheetHeight);
		int cols;
		if(sheetWidth%screenSetWidth == 0)
			cols = sheetWidth/screenSetWidth;
		else
			cols = sheetWidth/screenSetWidth + 1;
		int rows;
		if(sheetHeight%screenSetHeight == 0)
			rows = sheetHeight/screenSetHeight;
		else
			rows = sheetHeight/screenSetHeight + 1;
		sheetPages = new PrintLayout(rows, cols);
		sheetPages.setPageSize(pageSize);
		// Check SheetPages size
		Log.i("SheetPages->rows", ""+sheetPages.rows);
		Log.i("SheetPages->rowPages", ""+sheetPages.columns);
			
		return sheetPages;
	}

	@Override
	public void openExcelFile(File f) {
		this.filePath =f.getAbsolutePath();
		createWorkbook();
	}

	/**
	 * The listener is swapped before the load starts, so every event of this load goes to the new
	 * listener.
	 */
	@Override
	public void openExcelFile(File f, IProgressListener progressListener) {
		this.filePath = f.getAbsolutePath();
		this.progressListener = progressListener;
		createWorkbook();
	}

	/**
	 * rowmove and colmove are zero-based page coordinates. The view scrolls by whole pages:
	 * colmove 2 on 1000-pixel pages scrolls 2000 pixels right. The same amounts are scrolled back
	 * at the end.
	 */
	@Override
	public void printPage(Canvas pca, final PrintLayout sheetdistribution, final int rowmove, final int colmove, final int width, final int height) {
		
		int offsetx = colmove * sheetdistribution.pageSize.width;
		int offsety = rowmove * sheetdistribution.pageSize.height;
		tableView.scrollBy(offsetx, offsety);
		// The view is measured and laid out at exactly one page size, so draw renders one page of
		// content.
		tableView.measure(sheetdistribution.pageSize.width, sheetdistribution.pageSize.height);
		tableView.layout(0, 0, sheetdistribution.pageSize.width, sheetdistribution.pageSize.height);
		
		// Fits the page into the canvas without changing its aspect ratio. If the canvas is
		// relatively wider, height sets the scale and the spare width becomes a left margin;
		// otherwise width sets it and the spare height becomes a top margin. Example: a 1000x500
		// page on an 800x800 canvas gives scale 0.8 and sy = (800 - 400) / 2 = 200.
		float ratio = 1f * sheetdistribution.pageSize.width / sheetdistribution.pageSize.height;
		int canvaswidth = width;
		int canvasheight = height;
		float scale = 0;
		float sx = 0;
		float sy = 0;
		if ( 1f * canvaswidth / canvasheight > ratio ) {
			scale = 1f * canvasheight / sheetdistribution.pageSize.height;
			sx = (canvaswidth - sheetdistribution.pageSize.width * scale) / 2;
		} else {
			scale = 1f * canvaswidth / sheetdistribution.pageSize.width;
			sy = (canvasheight - sheetdistribution.pageSize.height * scale) / 2;
		}
		// The saved state limits the translate and scale to this page; restoreToCount undoes them.
		int checkPoint = pca.save();
		pca.translate(sx, sy);
		pca.scale(scale, scale);
		// Selection highlighting is switched off so it does not show on the printed page.
		tableView.setDrawSelection(false);
		tableView.draw(pca);
		pca.restoreToCount(checkPoint);
		tableView.scrollBy(-offsetx, -offsety);
	}

	/**
	 * Writes one JPEG per page into the targetfile directory, named by one-based page number in
	 * row-major order. With 3 columns, row 1, column 2 becomes 3 * 1 + 2 + 1 = 6.jpg. One width x
	 * height bitmap is reused for all pages. Progress reports 0 first, then each finished page
	 * number.
	 */
	@Override
	public void printPageAsImages(final PrintLayout filepages, final int width, final int height, 
			final File targetfile, final PrintProgressListener listener) throws IOException {
		if (!targetfile.exists()) {
			targetfile.mkdirs();
		}
		// Clean directory first.
		File listFiles[] = targetfile.listFiles();
		// Every file already in the directory is deleted, so page images from an earlier run are
		// not mixed with the new ones.
		if (listFiles != null) {
			for (File f : listFiles) {
				f.delete();
			}
		}

		int pageNum = 0;
		if (listener != null) {
			listener.onProgress(0);
		}
		Bitmap bmp = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
		Canvas canvas = new Canvas(bmp);
		
		for (int i = 0; i < filepages.rows; i++) {
			for (int j = 0; j < filepages.columns; j++) {
				pageNum = filepages.columns * i + j + 1;
				// Preferably set the Bitmap to white
				bmp.eraseColor(0xFFFFFFFF);
				printPage(canvas, filepages, i, j, width, height);
				Log.e("PageNum", ""+pageNum);
				Log.e("RowMove-ColMove", i+"-"+j);
				try {
					File imageFile = new File(targetfile, pageNum + ".jpg");
					FileOutputStream fos = new FileOutputStream(imageFile);
					bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
					fos.close();
				} catch (IOException e) {
					// Any write failure aborts the whole run with an IOException; pages already
					// written stay on disk.
					throw new IOException("Error saving image file: " + e);
				}
				if (listener != null) {
					listener.onProgress(pageNum);
				}
			}
		}
		// The bitmap's pixels are released after the last page; the bitmap must not be used after
		// this point.
		bmp.recycle();
		Toast.makeText(context, "Generate Pictures success!!!", 0).show();
	}

	@Override
	public void scrollBy(int x, int y) {
		tableView.scrollBy(x, y);
	}

	@Override
	public  void setPassword(String  password) {
		this.password = password;
	}

	@Override
	public void zoomIn() {
		tableView.zoomIn();
	}

	@Override
	public void zoomOut() {
		tableView.zoomOut();
	}

	@Override
	public ArrayList getSheetsName() {
		if (workbook == null) {
			throw new ClientData("Method \"openExcelFile\" not called before or failed");
		}

		return HssfAdapters.sheetNames(workbook);
	}
	
	public HSSFWorkbook getWorkbook(){
		return workbook;
	}


	@Override
	public float getPrintPageAspectRatio(int index) {
		return 0;
	}

}
