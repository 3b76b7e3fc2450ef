/*
 * Turns the keyword at the start of a field instruction into a small numeric code. The static
 * block fills one shared name-to-code table when the class loads, and getFieldCode only reads it.
 * getFieldCode skips leading whitespace, cuts out the first run of non-whitespace characters and
 * looks that run up exactly as written. An instruction whose first word is missing or not in the
 * table yields 1, a value that no key maps to.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import java.util.HashMap;

public class FieldCodes
{
  /**
   * Keys are upper-case keywords plus the single sign "=", matched case-sensitively, so "page" is
   * not found while "PAGE" gives 33. Values all lie between 3 and 95, and some numbers in that
   * range, such as 4, 9 and 11, have no key.
   */
  private static HashMap fieldCodes = new HashMap();

  static
  {
    fieldCodes.put("REF", Integer.valueOf(3));
    fieldCodes.put("FTNREF", Integer.valueOf(5));
    fieldCodes.put("SET", Integer.valueOf(6));
    fieldCodes.put("IF", Integer.valueOf(7));
    fieldCodes.put("INDEX", Integer.valueOf(8));
    fieldCodes.put("STYLEREF", Integer.valueOf(10));
    fieldCodes.put("SEQ", Integer.valueOf(12));
    fieldCodes.put("TOC", Integer.valueOf(13));
    fieldCodes.put("INFO", Integer.valueOf(14));
    fieldCodes.put("TITLE", Integer.valueOf(15));
    fieldCodes.put("SUBJECT", Integer.valueOf(16));
    fieldCodes.put("AUTHOR", Integer.valueOf(17));
    fieldCodes.put("KEYWORDS", Integer.valueOf(18));
    fieldCodes.put("COMMENTS", Integer.valueOf(19));
    fieldCodes.put("LASTSAVEDBY", Integer.valueOf(20));
    fieldCodes.put("CREATEDATE", Integer.valueOf(21));
    fieldCodes.put("SAVEDATE", Integer.valueOf(22));
    fieldCodes.put("PRINTDATE", Integer.valueOf(23));
    fieldCodes.put("REVNUM", Integer.valueOf(24));
    fieldCodes.put("EDITTIME", Integer.valueOf(25));
    fieldCodes.put("NUMPAGES", Integer.valueOf(26));
    fieldCodes.put("NUMWORDS", Integer.valueOf(27));
    fieldCodes.put("NUMCHARS", Integer.valueOf(28));
    fieldCodes.put("FILENAME", Integer.valueOf(29));
    fieldCodes.put("TEMPLATE", Integer.valueOf(30));
    fieldCodes.put("DATE", Integer.valueOf(31));
    fieldCodes.put("TIME", Integer.valueOf(32));
    fieldCodes.put("PAGE", Integer.valueOf(33));
    fieldCodes.put("=", Integer.valueOf(34));
    fieldCodes.put("QUOTE", Integer.valueOf(35));
    fieldCodes.put("INCLUDE", Integer.valueOf(36));
    fieldCodes.put("PAGEREF", Integer.valueOf(37));
    fieldCodes.put("ASK", Integer.valueOf(38));
    fieldCodes.put("FILLIN", Integer.valueOf(39));
    fieldCodes.put("DATA", Integer.valueOf(40));
    fieldCodes.put("NEXT", Integer.valueOf(41));
    fieldCodes.put("NEXTIF", Integer.valueOf(42));
    fieldCodes.put("SKIPIF", Integer.valueOf(43));
    fieldCodes.put("MERGEREC", Integer.valueOf(44));
    fieldCodes.put("DDE", Integer.valueOf(45));
    fieldCodes.put("DDEAUTO", Integer.valueOf(46));
    fieldCodes.put("GLOSSARY", Integer.valueOf(47));
    fieldCodes.put("PRINT", Integer.valueOf(48));
    fieldCodes.put("EQ", Integer.valueOf(49));
    fieldCodes.put("GOTOBUTTON", Integer.valueOf(50));
    fieldCodes.put("MACROBUTTON", Integer.valueOf(51));
    fieldCodes.put("AUTONUMOUT", Integer.valueOf(52));
    fieldCodes.put("AUTONUMLGL", Integer.valueOf(53));
    fieldCodes.put("AUTONUM", Integer.valueOf(54));
    fieldCodes.put("IMPORT", Integer.valueOf(55));
    fieldCodes.put("LINK", Integer.valueOf(56));
    fieldCodes.put("SYMBOL", Integer.valueOf(57));
    fieldCodes.put("EMBED", Integer.valueOf(58));
    fieldCodes.put("MERGEFIELD", Integer.valueOf(59));
    fieldCodes.put("USERNAME", Integer.valueOf(60));
    fieldCodes.put("USERINITIALS", Integer.valueOf(61));
    fieldCodes.put("USERADDRESS", Integer.valueOf(62));
    fieldCodes.put("BARCODE", Integer.valueOf(63));
    fieldCodes.put("DOCVARIABLE", Integer.valueOf(64));
    fieldCodes.put("SECTION", Integer.valueOf(65));
    fieldCodes.put("SECTIONPAGES", Integer.valueOf(66));
    fieldCodes.put("INCLUDEPICTURE", Integer.valueOf(67));
    fieldCodes.put("INCLUDETEXT", Integer.valueOf(68));
    fieldCodes.put("FILESIZE", Integer.valueOf(69));
    fieldCodes.put("FORMTEXT", Integer.valueOf(70));
    fieldCodes.put("FORMCHECKBOX", Integer.valueOf(71));
    fieldCodes.put("NOTEREF", Integer.valueOf(72));
    fieldCodes.put("TOA", Integer.valueOf(73));
    fieldCodes.put("MERGESEQ", Integer.valueOf(75));
    fieldCodes.put("AUTOTEXT", Integer.valueOf(79));
    fieldCodes.put("COMPARE", Integer.valueOf(80));
    fieldCodes.put("ADDIN", Integer.valueOf(81));
    fieldCodes.put("FORMDROPDOWN", Integer.valueOf(83));
    fieldCodes.put("ADVANCE", Integer.valueOf(84));
    fieldCodes.put("DOCPROPERTY", Integer.valueOf(85));
    fieldCodes.put("CONTROL", Integer.valueOf(87));
    fieldCodes.put("HYPERLINK", Integer.valueOf(88));
    fieldCodes.put("AUTOTEXTLIST", Integer.valueOf(89));
    fieldCodes.put("LISTNUM", Integer.valueOf(90));
    fieldCodes.put("HTMLCONTROL", Integer.valueOf(91));
    fieldCodes.put("BIDIOUTLINE", Integer.valueOf(92));
    fieldCodes.put("ADDRESSBLOCK", Integer.valueOf(93));
    fieldCodes.put("GREETINGLINE", Integer.valueOf(94));
    fieldCodes.put("SHAPE", Integer.valueOf(95));
  }

  // Looks up the first word of a field instruction; unknown or missing words give 1.
  public static byte getFieldCode(String instruction)
  {
    // A null instruction is rejected with an AssertionError that is thrown directly rather than
    // through an assert statement, so the check runs even when assertions are disabled.
    if (instruction == null)
      throw new AssertionError();
	// i walks past leading whitespace. The lookup below runs at most once, because every path
	// after the first non-whitespace character returns.
	int i = 0;
	int j;
	while (i<instruction.length())
	{
	if (Character.isWhitespace(instruction.charAt(i))) {
		i++;
	continue;
	}
	 // The character at i is already known to be non-whitespace, so the scan for the end of the
	 // word starts one position further on.
	 j = i+1;
	
      while (j < instruction.length())
      {
        if (Character.isWhitespace(instruction.charAt(j)))
          break;
        j++;
      }
      // j now sits on the first whitespace after the word, or at the string's end. Example: for "
      // PAGE \* MERGEFORMAT", i stops at 2, j stops at 6, and the word is "PAGE". A switch glued
      // to the keyword, as in "PAGE\*", makes the word miss the table and gives 1.
      String word = instruction.substring(i, j);
      Integer code = (Integer)fieldCodes.get(word);
      if (code == null)
        return 1;
      // Every stored code is below 128, so byteValue returns it unchanged.
      return code.byteValue();
	}
	// Reached only for an empty or all-whitespace instruction.
	return 1;
  }
}
