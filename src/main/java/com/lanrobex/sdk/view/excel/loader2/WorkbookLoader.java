/*
 * Turns a zipped spreadsheet package into a POI HSSFWorkbook. open attaches the zip and must run
 * before load. load runs fixed stages in order: root part, relationships, workbook, shared
 * strings, theme, styles, then each sheet with its drawing list, pictures, shapes and comments.
 * The order matters because later stages take objects built by earlier ones: styles take the
 * theme, and each DrawingList takes the shared strings and styles. Progress runs on a 0 to 10000
 * scale and is forwarded to the listener on every update.
 */
package com.lanrobex.sdk.view.excel.loader2;

import android.graphics.Paint;

import com.lanrobex.sdk.view.excel.reader.XlsxLoader;
import com.lanrobex.sdk.view.excel.util.TempFilesManager;
import com.lanrobex.sdk.view.poi.HssfAdapters;

import org.apache.poi.hssf.usermodel.HSSFClientAnchor;
import org.apache.poi.hssf.usermodel.HSSFPatriarch;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFSimpleShape;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import java.io.IOException;

public class WorkbookLoader {
	
	protected RelationshipsReader relationships = null;
	protected PackageRootLoader rootPart = null;
	protected XlsxLoader listener = null;
	protected int progress = 0;
	protected SharedStringsReader sharedStrings = null;
	protected ThemeColorsReader theme = null;
	protected StylesSaxHandler styles;
	
	protected HSSFWorkbook workbook = null;
	protected ZipEntryInputStream packageFile = null;
	/**
	 * Created by open and handed to WorkbookReader; load refuses to run without it.
	 */
	protected SortedTable sortedTable;
	private TempFilesManager tempFiles;
	
	public WorkbookLoader() {
		packageFile = null;
		rootPart = null;
		workbook = null;
		relationships = null;
		sharedStrings = null;
		theme = null;
		listener = null;
		progress = 0;
	}
	
	private void applyShapes(DrawingList list, SheetLoader sheet, HSSFSheet poiSheet) {
		if (list == null || sheet == null || poiSheet == null)	return;
		if (!list.isLoaded())		return;

		int count = list.getCount();
		if (count > 0) {
			for (int i = 0; i < count; i++) {
				String id = list.getName(i);

				if (id != null) {
					// Drawing ids are resolved through the sheet's own relationships, and for each
					// drawing, pictures are placed before shapes.
					String drawingPath = sheet.findTarget(id);
					if (drawingPath != null) {
						DrawingRefs refs = new DrawingRefs(drawingPath);
						refs.parse(packageFile);
						
						int pics = refs.getPictureCount();
						for (int j = 0; j < pics; j++) {
							String name = refs.getPictureName(j);
							DrawingRefs.ShapeAnchor anchor = refs.getPictureAnchor(j);
							
							if (name != null) {
								loadPicture(poiSheet, name, anchor, drawingPath);
							}
						}
						
						int shapes = refs.getShapeCount();
						for (int j = 0; j < shapes; j++) {
							String name = refs.getShapeName(j);
							DrawingRefs.ShapeAnchor anchor = refs.getShapeAnchor(j);
							
							if (name != null)
								loadShape(poiSheet, name, anchor, drawingPath);
						}
					}
				}
			}
		}
	}
	
	private void scaleAnchor(HSSFSheet sheet, HSSFClientAnchor anchor, DrawingRefs.ShapeAnchor from) {
		float w1 = getColumnWidth(sheet, anchor.getCol1());
		float h1 = getRowHeight(sheet, anchor.getRow1());
		float w2 = getColumnWidth(sheet, anchor.getCol2());
		float h2 = getRowHeight(sheet, anchor.getRow2());
		
		final int DX_FRACTION = 1024;
		final int DY_FRACTION = 256;
		
		// Offsets come in EMUs, 12700 per point, and become fractions of the anchor cell: 1024 per
		// column width and 256 per row height. A dx1 of 127000 over a 64-wide column gives 10 / 64
		// * 1024 = 160, and a dy1 of 63500 over a 20-point row gives 5 / 20 * 256 = 64.
		int dx1 = Math.round((from.dx1 / 12700 / w1 * DX_FRACTION ));
		int dy1 = Math.round((from.dy1 / 12700 / h1 * DY_FRACTION ));
		int dx2 = Math.round((from.dx2 / 12700 / w2 * DX_FRACTION ));
		int dy2 = Math.round((from.dy2 / 12700 / h2 * DY_FRACTION ));
		
		anchor.setDx1(dx1);
		anchor.setDx2(dx2);
		anchor.setDy1(dy1);
		anchor.setDy2(dy2);
		
	}

	private void loadSheet(HSSFSheet dst, String id) {
		if (dst != null && id != null) {
			String sheetPath = relationships.findTarget(id);
			if (sheetPath != null) {
				SheetLoader sheet = new SheetLoader(sheetPath);
				sheet.parse(packageFile);
				DrawingList list = new DrawingList(workbook, dst, sharedStrings, styles, sheetPath);
				// This is the sheet's progress step for DrawingList. It is only reached from the
				// loop in loadSheets, so there is at least one sheet and no division by zero.
				int progress = 7500 / workbook.getNumberOfSheets();
				list.setLoader(this);
				list.setStep(progress);
				list.parse(packageFile);
				
				try {
					applyShapes(list, sheet, dst);

					String commentsPath = sheet.getCommentsPath();
					if (commentsPath != null) {
						// A failing comments part is skipped silently, so the sheet keeps its
						// cells and shapes.
						try {
							CommentReader cmt = new CommentReader(commentsPath);
							cmt.parse(packageFile);
							cmt.applyComments(dst);
						} catch (Exception ex) {
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}
	
	private void loadShape(HSSFSheet dstSheet, String name, DrawingRefs.ShapeAnchor anchor, String drawingPath) {
		if (dstSheet != null && name != null && drawingPath != null) {
			// The drawing's relationships are parsed again for every shape and picture to resolve
			// the name to a part path.
			RelTargetResolver refs = new RelTargetResolver(drawingPath); 
			refs.parse(packageFile);
			String path = refs.resolveTarget(name);
			if (path != null) {
				ShapeBuilder builder = new ShapeBuilder(workbook, dstSheet, path, theme);
				// Any Throwable while building or placing the shape is printed, and only that
				// shape is dropped.
				try {
					builder.parse(packageFile);
					
					// add the shape to the drawing patriarch
					HSSFPatriarch dr = dstSheet.createDrawingPatriarch();
					HSSFSimpleShape shape;
					// The anchor starts with zero offsets; scaleAnchor then fills them from the
					// drawing's EMU offsets.
					HSSFClientAnchor dstAnchor = new HSSFClientAnchor(0, 0, 0, 0, (short) anchor.col1, anchor.row1, (short) anchor.col2, anchor.row2);
					scaleAnchor(dstSheet, dstAnchor, anchor);
					shape = new HSSFSimpleShape(null, dstAnchor);
					shape.setShapeType(5);
					dr.addShape(shape);
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
		}
	}

	private void loadPicture(HSSFSheet dstSheet, String name, DrawingRefs.ShapeAnchor anchor, String drawingPath) {
		if (dstSheet != null && name != null && drawingPath != null) {
			RelTargetResolver refs = new RelTargetResolver(drawingPath); 
			refs.parse(packageFile);
			String path = refs.resolveTarget(name);
			if (path != null) {
				BinaryPartReader reader = new BinaryPartReader(path);
				reader.parse(packageFile);
				byte[] data = reader.getData();
				
				// add our image to the drawing patriarch
				HSSFPatriarch dr = dstSheet.createDrawingPatriarch();
				HSSFClientAnchor dstAnchor = new HSSFClientAnchor(0, 0, 0, 0, (short) anchor.col1, anchor.row1, (short) anchor.col2, anchor.row2);
				scaleAnchor(dstSheet, dstAnchor, anchor);
				dstAnchor.setAnchorType(3);
				dr.createPicture(dstAnchor, dstSheet.getWorkbook().addPicture(data, determineType(path)));
			}
		}
	}
	
	
	private boolean loadSheets() {
		int progress = 0;
		
		// Needs workbook, relationships and rootPart from earlier stages; returns false otherwise.
		if (workbook != null && relationships != null && rootPart != null) {
			int numSheet = workbook.getNumberOfSheets();
			for (int i = 0; i < numSheet; i++) {
				HSSFSheet sheet = workbook.getSheetAt(i);
				loadSheet(sheet, HssfAdapters.getRelationId(sheet));
				
				// update progress
				int start;
				start = 2000;
				// spread out 8000 points of progress over the number of sheets
				int add = 8000 / numSheet;
				
				// Each sheet adds an equal share of 8000 on top of 2000. With 3 sheets, add is
				// 2666 and progress goes 4666, 7332, 9998 before load sets 10000.
				progress = start + add * (i + 1);
				setProgress(progress);
			}
			return true;
		}
		
		return false;
	}
	
	
	private boolean loadStyles() {
		boolean result = false;
		Runtime.getRuntime().gc();
		
		if (relationships != null) {
			String path = relationships.getStylesPath();
			if (path != null) {
				styles = new StylesSaxHandler(workbook, theme, path);
				result = styles.parse(packageFile);
			}
		}
		
		return result;
	}

	private boolean loadTheme() {
		boolean result = false;
		
		if (relationships != null) {
			String path = relationships.getThemePath();
			if (path != null) {
				theme = new ThemeColorsReader(path);
				result = theme.parse(packageFile);
			}
		}
		
		return result;
	}

	private boolean loadSharedStrings() {
		boolean result = false;
		
		if (relationships != null) {
			String path = relationships.getSharedStringsPath();
			if (path != null) {
				sharedStrings = new SharedStringsReader(path);
				result = sharedStrings.parse(packageFile);
			}
		}
		
		return result;
	}
	
	/**
	 * Builds the workbook from the workbook part; later stages need the
	 * workbook it sets.
	 */
	private boolean loadWorkbook() {
		Runtime.getRuntime().gc();

		boolean result = false;
		// The shared sortedTable and tempFiles go to the reader, and workbook is taken from it
		// even when parsing fails.
		WorkbookReader reader = new WorkbookReader(rootPart.getWorkbookPath(), sortedTable, tempFiles);
		result = reader.parse(packageFile);
		workbook = reader.getWorkbook();
		
		return result;
	}

	private boolean loadRelationships() {
		boolean result = false;
		
		if (rootPart != null) {
			relationships = new RelationshipsReader(rootPart);
			String baseTarget = rootPart.getBaseTarget();
			relationships.setBaseTarget(baseTarget);
			result = relationships.parse(packageFile);
		}
		
		return result;
	}

	private boolean loadRootPart() {
		rootPart = new PackageRootLoader();
		return rootPart.parse(packageFile);
	}

	public float getRowHeight(HSSFSheet sheet, int rowIndex) {
		HSSFRow row = sheet.getRow(rowIndex);
		
		if (row == null) {
			// With no row, the default height is read as twips and divided by 20 into whole
			// points, so 255 becomes 12; a hidden row counts as 0.
			return sheet.getDefaultRowHeight() / 20;
		}
		
		return row.getZeroHeight() ? 0.0f : row.getHeightInPoints();
	}
	

	public int getProgress() {
		return progress;
	}


	public void setProgress(int progress) {
		this.progress = progress;
		if (listener != null) {
			listener.setProgress(this.progress);
		}
	}
	
	public void setListener(XlsxLoader listener) {
		this.listener = listener;
	}

	public boolean open(String path, TempFilesManager tempFiles) {
		boolean result = false;
		
		if (path != null) {
			packageFile = new ZipEntryInputStream();
			try {
				// On an IOException the result stays false and sortedTable is not created.
				packageFile.open(path);
				sortedTable = new SortedTable();
				this.tempFiles = tempFiles;
				result = true;
			} catch (IOException e) {
			}
		}
		
		return result;
	}
	
	public int getColumnWidth(HSSFSheet sheet, int columnIndex) {

		// Width of the digit 0 in pixels for a default Paint, rounded to whole pixels below. With
		// 7 px and a width value of 2560, (7 * 2560 + 128) / 256 = 70.
		double characterWidth = new Paint().measureText("0");

		// scales the column width by the width of "0" and divides by 256, rounding
		return ((int) (0.5 + characterWidth)
				* HssfAdapters.columnWidth(sheet, columnIndex, true) + 128)
				/ 256;
	}
	
	public HSSFWorkbook getWorkbook() {
		return workbook;
	}

	private int determineType(String path) {
		// Falls back to JPEG when no listed extension matches; the check ignores case and looks
		// only at the name's last characters.
		int imagetype = HSSFWorkbook.PICTURE_TYPE_JPEG;

		path = path.toLowerCase();

		if (path.endsWith("jpg") || path.endsWith("jpeg")) {
			imagetype = HSSFWorkbook.PICTURE_TYPE_JPEG;
		}
		else
		if (path.endsWith("png"))
			imagetype = HSSFWorkbook.PICTURE_TYPE_PNG;
		else
		if (path.endsWith("wmf"))
			imagetype = HSSFWorkbook.PICTURE_TYPE_WMF;
		else
		if (path.endsWith("emf"))
			imagetype = HSSFWorkbook.PICTURE_TYPE_EMF;
		else
		if (path.endsWith("bmp"))
			imagetype = HSSFWorkbook.PICTURE_TYPE_DIB;

		return imagetype;
	}

	public boolean load() {
		boolean result = false;
		
		if (packageFile != null && sortedTable != null) {
			if (loadRootPart()) {
				if (loadRelationships() ) {
					setProgress(200);
					if (loadWorkbook()) {
						setProgress(500);
						// Shared strings and theme are optional, and their failure only skips a
						// progress step. A failed root part, relationships, workbook, styles or
						// sheets stage makes load return false.
						if (loadSharedStrings())
							setProgress(1000);
						if (loadTheme())
							setProgress(1200);
						if (loadStyles()) {
							setProgress(2000);
							if (loadSheets()) {
								setProgress(10000);
								result = true;
							}
						}
					}
				}
			}
		}

		return result;
	}
}
