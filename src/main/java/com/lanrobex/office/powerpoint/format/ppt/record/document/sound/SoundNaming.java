package com.lanrobex.office.powerpoint.format.ppt.record.document.sound;

/**
 * The name part of a sound's temporary file.
 */
public final class SoundNaming {

    private SoundNaming() {
    }

    /**
     * The sound's name without the extension it may already end with, so the file gets the
     * extension once.
     */
    public static String makeName(String name, String type) {
        if (name == null) {
            // A null name yields an empty string, never null.
            return "";
        }
        // The match ignores case, so makeName("Bell.WAV", ".wav") gives "Bell"; a null or empty
        // type leaves the name unchanged.
        if (type != null && type.length() > 0 && name.toLowerCase().endsWith(type.toLowerCase())) {
            return name.substring(0, name.length() - type.length());
        }
        return name;
    }
}
