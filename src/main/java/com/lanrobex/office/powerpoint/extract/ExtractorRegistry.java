/*
 * Maps lower-cased document types to extractor classes and builds an extractor for a file by its
 * detected type. The map is filled by Extractor's static block, which this class's static
 * initializer forces to run.
 */
package com.lanrobex.office.powerpoint.extract;

import android.util.Log;

import java.io.File;
import java.lang.reflect.Constructor;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ExtractorRegistry {

    private static ExtractorRegistry instance = new ExtractorRegistry();

    /**
     * Declared before the static block, so the map exists when the forced Extractor initialization
     * calls register during this class's own initialization.
     */
    private static final Map extractors = new ConcurrentHashMap();

    static {
        try {
            Class.forName(Extractor.class.getName());
        } catch (ClassNotFoundException e) {
            Log.e("SlideViewer", "Can not found Extractor class. Alternate your proguard configuration.", e);
        }
    }

    private ExtractorRegistry() {
    }

    public static ExtractorRegistry getInstance() {
        return instance;
    }

    public static void register(String documentType, Class extractorClass) {
        extractors.put(documentType.toLowerCase(), extractorClass);
    }

    public Extractor createExtractor(File file) {
        String type = com.lanrobex.office.powerpoint.drawing.FileTypes.getType(file);

        if (type == null) {
            return null;
        }

        // Lower-casing on both sides makes lookup case-insensitive: "PPTX" and "pptx" find the
        // same class.
        type = type.toLowerCase();

        Extractor instance;
        Class extractorClass = (Class) extractors.get(type);

        if (extractorClass != null) {
            try {
                // Each registered class needs a public constructor taking a File; any failure to
                // find or call it is logged and gives null, as an unknown type does.
                Constructor ctor = extractorClass.getConstructor(File.class);
                instance = (Extractor) ctor.newInstance(file);
            } catch (Exception e) {
                Log.e("SlideViewer", "Can not initialize class " + extractorClass.toString(), e);
                instance = null;
            }
        } else {
            instance = null;
        }
        return instance;
    }
}
