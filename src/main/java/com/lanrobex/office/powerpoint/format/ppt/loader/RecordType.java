package com.lanrobex.office.powerpoint.format.ppt.loader;

/**
 * What a loaded record is, as the loader files it in the entity store.
 */
public enum RecordType {
    /**
     * The declaration order fixes ordinal(); appending a constant keeps the existing ones.
     */
    CurrentUserAtom,
    UserEditAtom,
    DocumentContainer,
    MainMasterContainer,
    NotesContainer,
    SlideContainer,
    HandoutContainer
}
