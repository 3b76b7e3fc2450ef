package com.lanrobex.sdk.word.demo.office.word.loader;

public enum FileType {
    /**
     * Returned when no format check matched.
     */
    UNKNOWN ,
    /** Plaintext file with extension {@code .txt} */
	PLAIN_TEXT,
    /** MS Word document file format */
	DOC,
    /** MS Office OpenXML file format */
	DOCX;
}
