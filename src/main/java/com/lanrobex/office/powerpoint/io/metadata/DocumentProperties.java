package com.lanrobex.office.powerpoint.io.metadata;

/**
 * This class holds the common set of summary information of Microsoft
 * documents.
 * <p>
 * It is a singleton with fields describing properties of the document, such as
 * author's name, document title and so on.
 * 
 */
public class DocumentProperties {

	/**
	 * Lazy, unsynchronized singleton, so concurrent first calls may create separate instances.
	 */
	private static DocumentProperties instance = null;

	private int flags;
	private String title = "";
	private String author = "";
	private String subject = "";
	private String comments = "";
	/**
	 * Unlike the other text fields, keywords starts as null rather than "".
	 */
	private String keywords;

	/**
	 * Private constructor.
	 */
	private DocumentProperties() {

	}
	
	/**
	 * Returns instance of this class.
	 * 
	 * @return instance of <code>DocumentProperties</code> class.
	 */
	public static DocumentProperties getInstance() {
		// Any null check-then-create here races between threads, because nothing is synchronized.
		if (instance == null) {
			instance = new DocumentProperties();
		}
		return instance;
	}

	/**
	 * Resets values.
	 */
	public void reset() {
		// Replaces the shared instance rather than clearing this one. References obtained earlier
		// keep their old values and no longer match what getInstance() returns.
		instance = new DocumentProperties();
	}

	/**
	 * Sets flags.
	 * 
	 * @param flags
	 *            flags.
	 */
	public void setFlags(int flags) {
		this.flags = flags;
	}

	/**
	 * Sets document title.
	 * 
	 * @param title
	 *            document title.
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Returns document title.
	 * 
	 * @return document title.
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets document last author.
	 * 
	 * @param author
	 *            last document author.
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	/**
	 * Returns last document author.
	 * 
	 * @return last document author.
	 */
	public String getAuthor() {
		return author;
	}

	/**
	 * Sets document subject.
	 * 
	 * @param subject
	 *            document subject.
	 */
	public void setSubject(String subject) {
		this.subject = subject;
	}

	/**
	 * Returns document subject.
	 * 
	 * @return document subject.
	 */
	public String getSubject() {
		return subject;
	}

	/**
	 * Sets comments.
	 * 
	 * @param comments
	 *            comments.
	 */
	public void setComments(String comments) {
		this.comments = comments;
	}

	/**
	 * Returns comments.
	 * 
	 * @return comments.
	 */
	public String getComments() {
		return comments;
	}

	/**
	 * Sets keywords.
	 * 
	 * @param keywords
	 *            keywords.
	 */
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}


	/**
	 * Returns flags.
	 * 
	 * @return flags.
	 */
	public int getFlags() {
		return flags;
	}

	/**
	 * Returns keywords.
	 * 
	 * @return keywords.
	 */
	public String getKeywords() {
		// Returns null until setKeywords() has been called.
		return keywords;
	}


	/**
	 * Does nothing with the given string.
	 * @param string file content
	 */
	public void noteString(String string) {
	}

	/**
	 * Does nothing with the given bytes.
	 * @param buf file content
	 */
	public void noteBytes(byte[] buf) {
	}
}
