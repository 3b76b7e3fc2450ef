/*
 * Shared document model for one session, filled through package-private add methods and read
 * through getters. It holds the providers set by DocumentSessionBuilder, the id generators, and
 * the registries of pictures, masters, layouts, linked shapes, themes and connectors. It also
 * holds the slide list and the current shape properties. Some lookups synchronize on lock, which
 * also serves as the monitor between DocumentSession.onFinish and ConvertRunnable. The order of
 * adds matters: a layout needs its master attached, and a slide needs its layout.
 */
package com.lanrobex.office.powerpoint;

import android.content.Context;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.lanrobex.office.TempFileManager;
import com.lanrobex.office.TypefaceProvider;
import com.lanrobex.office.powerpoint.drawing.GeneratorKey;
import com.lanrobex.office.powerpoint.drawing.GeneratorRegistry;
import com.lanrobex.office.powerpoint.drawing.IdGenerator;
import com.lanrobex.office.powerpoint.drawing.PrefixedId;
import com.lanrobex.office.powerpoint.fontscheme.BinaryDataHolder;
import com.lanrobex.office.powerpoint.fontscheme.LayoutLinkedShape;
import com.lanrobex.office.powerpoint.fontscheme.MasterShape;
import com.lanrobex.office.powerpoint.fontscheme.NotesShape;
import com.lanrobex.office.powerpoint.fontscheme.PictureFile;
import com.lanrobex.office.powerpoint.fontscheme.PlaceholderShape;
import com.lanrobex.office.powerpoint.fontscheme.PlainShape;
import com.lanrobex.office.powerpoint.fontscheme.ThemeShape;
import com.lanrobex.office.powerpoint.property.ConnectorProperties;
import com.lanrobex.office.powerpoint.property.GuidProperty;
import com.lanrobex.office.powerpoint.property.ShapeProperties;
import com.lanrobex.office.powerpoint.property2.ShapeAttributes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PPTContext {
	/**
	 * There is one generator key per kind of id, and each is registered in the constructor with an
	 * IdGenerator seeded with 1L.
	 */
	public final static GeneratorKey MASTER_KEY = GeneratorKey.of(
			PPTContext.class, MasterShape.class.getName());
	public final static GeneratorKey THEME_KEY = GeneratorKey.of(
			PPTContext.class, ThemeShape.class.getName());
	public final static GeneratorKey PICTURE_KEY = GeneratorKey.of(
			PPTContext.class, PictureFile.class.getName());

	private IMessageProvider messageProvider;
	private ISystemColorProvider colorProvider;
	private TempFileManager tempFiles;
	private TypefaceProvider typefaces;
	private ShapeProperties shapeProperties;

	// 辅助生成id的机构
	private GeneratorRegistry generators;
	private BitmapLoader bitmaps;

	/**
	 * Keyed by display name, so adding a holder whose name is already present replaces the old
	 * one.
	 */
	private Map<String, BinaryDataHolder> holders;

	/**
	 * A raw map that stays null until setAttributes is called.
	 */
	private Map attributes;

	// 需要加锁的变量，lock对象用于加锁和解锁。
	private final Object lock;
	// outside source
	private File file;
	private Context context;

	/**
	 * Keyed by the UUID held in each connector's GuidProperty under 2401.
	 */
	private Map<UUID, ConnectorProperties> connectors;
	private Map<PrefixedId, PictureFile> pictures;
	private Map<PrefixedId, MasterShape> masters;
	private Map<PrefixedId, PlaceholderShape> layouts;
	private Map<PrefixedId, LayoutLinkedShape> linkedShapes;
	private Map<PrefixedId, ThemeShape> themes;
	/**
	 * Slides are kept in the order they were added, and getSlide maps ids onto these zero-based
	 * positions.
	 */
	private List<NotesShape> slides;

	/**
	 * The message, color, temp file and typeface providers start as null; the builder's setters
	 * fill them, and build checks them.
	 */
	public PPTContext(File file, Context c) {
		this.file = file;
		this.context = c;
		this.generators = new GeneratorRegistry();
		this.bitmaps = new BitmapLoader();

		this.lock = new Object();

		this.holders = new HashMap<String, BinaryDataHolder>();
		this.connectors = new HashMap<UUID, ConnectorProperties>();
		this.pictures = new HashMap<PrefixedId, PictureFile>();
		this.masters = new HashMap<PrefixedId, MasterShape>();
		this.layouts = new HashMap<PrefixedId, PlaceholderShape>();
		this.slides = new ArrayList<NotesShape>();
		this.themes = new HashMap<PrefixedId, ThemeShape>();
		this.linkedShapes = new HashMap<PrefixedId, LayoutLinkedShape>();
		generators.register(MASTER_KEY, new IdGenerator(1L));
		generators.register(THEME_KEY, new IdGenerator(1L));
		generators.register(PICTURE_KEY, new IdGenerator(1L));
	}

	// 返回指定ID的ConnectorProperties。
	public ConnectorProperties getConnector(UUID id) {
		// Returns null for an unknown id, and the read holds the shared lock.
		synchronized (getLock()) {
			return connectors.get(id);
		}
	}

	// 获取指定ID的Layout。
	public PlaceholderShape getLayout(PrefixedId id) {
		synchronized (getLock()) {
			return layouts.get(id);
		}
	}

	// 获取LinkedShape。
	public LayoutLinkedShape getLinkedShape(PrefixedId id) {
		return linkedShapes.get(id);
	}

	// 根据id获取Master。
	public MasterShape getMaster(PrefixedId id) {
		return masters.get(id);
	}

	public PictureFile getPicture(PrefixedId id) {
		synchronized (getLock()) {
			return pictures.get(id);
		}
	}

	public PlainShape getPlainShape() {
		throw new UnsupportedOperationException();
	}

	@Deprecated
	public List getSlideList() {
		throw new UnsupportedOperationException();
	}

	public int getSlideCount() {
		return slides.size();
	}

	// 获取指定id的slide，超出范围时返回null。
	public NotesShape getSlide(int id) {
		// The index is id minus the current shape attributes width: with a width of 256, id 258
		// reads slide 2. An index outside the list returns null instead of throwing.
		int i = id - getShapeAttributes().getWidth();
		final int index = i;
		if (index < 0 || index >= slides.size()) {
			return null;
		}
		synchronized (getLock()) {
			return slides.get(index);
		}
	}

	// 获取指定id的theme。
	public ThemeShape getTheme(PrefixedId id) {
		return themes.get(id);
	}

	public Map getAttributes() {
		return attributes;
	}

	// 获得底层文件。
	public File getFile() {
		return file;
	}

	public Context getContext() {
		return context;
	}

	// 获得临时文件管理器。
	public TempFileManager getTempFiles() {
		return tempFiles;
	}

	public Object getLock() {
		return lock;
	}

	public GeneratorRegistry getGenerators() {
		return generators;
	}

	public TypefaceProvider getTypefaceProvider() {
		return typefaces;
	}

	public boolean hasHolder(String name) {
		return holders.containsKey(name);
	}

	/**
	 * Returns a snapshot copy, so holders added later do not appear in it.
	 */
	public ImmutableList<BinaryDataHolder> getHolders() {
		return ImmutableList.copyOf(holders.values());
	}

	public IMessageProvider getMessageProvider() {
		return this.messageProvider;
	}

	public ISystemColorProvider getColorProvider() {
		return this.colorProvider;
	}

	public BitmapLoader getBitmapLoader() {
		return this.bitmaps;
	}

	/**
	 * Creates an empty ShapeProperties on first use, and wraps it in a new ShapeAttributes on
	 * every call.
	 */
	public ShapeAttributes getShapeAttributes() {
		if (shapeProperties == null) {
			shapeProperties = new ShapeProperties();
		}
		return new ShapeAttributes(shapeProperties);
	}

	/**
	 * Package-private setters that DocumentSessionBuilder calls before the session is built.
	 */
	void setTempFileManager(TempFileManager manager) {
		this.tempFiles = manager;
	}

	void setTypefaceProvider(TypefaceProvider provider) {
		this.typefaces = provider;
	}

	void setMessageProvider(IMessageProvider p) {
		this.messageProvider = p;
	}

	void setSystemColorProvider(ISystemColorProvider p) {
		this.colorProvider = p;
	}

	void addHolder(BinaryDataHolder newHolders) {
		Preconditions.checkNotNull(newHolders);
		// A null holder throws NullPointerException before the map is touched.
		this.holders.put(newHolders.getDisplayName(), newHolders);
	}

	void addSlide(NotesShape slide) {
		// A slide with no placeholder attached throws IllegalStateException, so its layout must be
		// set first.
		if (slide.getPlaceholder() == null) {
			throw new IllegalStateException("Add layout before add slides.");
		}
		slides.add(slide);
	}

	void updateShapeProperties(ShapeProperties props) {
		// Keeps a single ShapeProperties instance: it is created on the first call, cleared on
		// later calls, and then filled from props.
		if (shapeProperties == null) {
			shapeProperties = new ShapeProperties();
		} else {
			shapeProperties.clear();
		}
		props.applyTo(shapeProperties);
	}

	void addConnector(ConnectorProperties connector) {
		// Property 2401 must hold a GuidProperty. A missing one throws IllegalArgumentException,
		// another type throws ClassCastException, and a repeated UUID replaces the earlier
		// connector.
		final GuidProperty uuidProperty = (GuidProperty) connector
				.getValue(2401);
		if (uuidProperty == null) {
			throw new IllegalArgumentException("Must has uuid.");
		}
		connectors.put(uuidProperty.getValue(), connector);
	}

	void addPicture(PrefixedId id, PictureFile pic) {
		// As in the other PrefixedId registries, a second add under an existing id throws
		// IllegalArgumentException and keeps the first entry, whereas holders and connectors are
		// overwritten.
		if (pictures.containsKey(id)) {
			throw new IllegalArgumentException();
		}
		pictures.put(id, pic);
	}

	void addLinkedShape(PrefixedId id, LayoutLinkedShape shp) {
		if (linkedShapes.containsKey(id)) {
			throw new IllegalArgumentException();
		}
		linkedShapes.put(id, shp);
	}

	void addTheme(PrefixedId id, ThemeShape theme) {
		if (themes.containsKey(id)) {
			throw new IllegalArgumentException();
		}
		themes.put(id, theme);
	}

	void addLayout(PrefixedId id, PlaceholderShape layout) {
		if (layouts.containsKey(id)) {
			throw new IllegalArgumentException();
		}
		// The duplicate check runs first; then a layout whose master placeholder shape is null
		// throws IllegalStateException.
		if (layout.getPlaceholderShape() == null) {
			throw new IllegalStateException("Add SlideMaster before add layouts.");
		}
		layouts.put(id, layout);
	}

	void addMaster(PrefixedId id, MasterShape master) {
		if (masters.containsKey(id)) {
			throw new IllegalArgumentException();
		}
		masters.put(id, master);
	}

	/**
	 * Stores the given map itself as the attributes.
	 */
	public void setAttributes(Map attributes) {
		this.attributes = attributes;
	}
}
