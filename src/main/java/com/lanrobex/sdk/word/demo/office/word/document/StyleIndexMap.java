/*
 * Gives each style of a StyleSheet a slot number and keeps a reverse lookup for the fixed slots.
 * The static styleIds table pairs lowercase style names with fixed ids; the constructor does not
 * read it. The constructor fills three structures together. indexByStyle maps a sheet index to its
 * slot, headingIds maps fixed slots 0 to 14 back to sheet indexes with -1 for an empty slot, and
 * reservedIds records which sheet indexes already hold a fixed slot. The fixed slots must all be
 * assigned before the last loop, because that loop numbers from 15 only the indexes missing from
 * reservedIds.
 */
package com.lanrobex.sdk.word.demo.office.word.document;

import android.util.SparseIntArray;

import com.lanrobex.sdk.word.demo.office.word.style.StyleBase;
import com.lanrobex.sdk.word.demo.office.word.style.StyleSheet;

import java.util.HashMap;
import java.util.HashSet;

public class StyleIndexMap
{
  /**
   * Maps lowercase style names to fixed numeric ids from 0 to 266, filled once by the static
   * block. Lookups are exact, so a name must already be lowercased, as in "heading 1" rather than
   * "Heading 1".
   */
  public static final HashMap styleIds;
  protected StyleSheet styleSheet;
  /**
   * Keyed by a style's index in the sheet, valued by its slot. Slot 0 is the character style, 1 to
   * 9 are heading levels, 10 to 12 are the paragraph, table and numbering styles, and 15 upward
   * hold the rest.
   */
  protected SparseIntArray indexByStyle;
  /**
   * Reverse of the fixed slots: entry k holds the sheet index placed in slot k, or -1 when that
   * slot is empty. Java fills a new int array with 0, which is itself a valid sheet index, so the
   * constructor writes a value into every one of the 15 slots.
   */
  protected int[] headingIds = new int[15];
  /**
   * Sheet indexes that already have a fixed slot; the numbering from 15 skips them.
   */
  protected HashSet reservedIds = new HashSet();

  static
  {
    // The map is assigned to styleIds before it is filled, so all later puts go through the field
    // and reach the same object.
    HashMap map = new HashMap();
    styleIds = map;
    map.put("normal", Integer.valueOf(0));
    styleIds.put("heading 1", Integer.valueOf(1));
    styleIds.put("heading 2", Integer.valueOf(2));
    styleIds.put("heading 3", Integer.valueOf(3));
    styleIds.put("heading 4", Integer.valueOf(4));
    styleIds.put("heading 5", Integer.valueOf(5));
    styleIds.put("heading 6", Integer.valueOf(6));
    styleIds.put("heading 7", Integer.valueOf(7));
    styleIds.put("heading 8", Integer.valueOf(8));
    styleIds.put("heading 9", Integer.valueOf(9));
    styleIds.put("index 1", Integer.valueOf(10));
    styleIds.put("index 2", Integer.valueOf(11));
    styleIds.put("index 3", Integer.valueOf(12));
    styleIds.put("index 4", Integer.valueOf(13));
    styleIds.put("index 5", Integer.valueOf(14));
    styleIds.put("index 6", Integer.valueOf(15));
    styleIds.put("index 7", Integer.valueOf(16));
    styleIds.put("index 8", Integer.valueOf(17));
    styleIds.put("index 9", Integer.valueOf(18));
    styleIds.put("toc 1", Integer.valueOf(19));
    styleIds.put("toc 2", Integer.valueOf(20));
    styleIds.put("toc 3", Integer.valueOf(21));
    styleIds.put("toc 4", Integer.valueOf(22));
    styleIds.put("toc 5", Integer.valueOf(23));
    styleIds.put("toc 6", Integer.valueOf(24));
    styleIds.put("toc 7", Integer.valueOf(25));
    styleIds.put("toc 8", Integer.valueOf(26));
    styleIds.put("toc 9", Integer.valueOf(27));
    styleIds.put("normal indent", Integer.valueOf(28));
    styleIds.put("footnote text", Integer.valueOf(29));
    // Two names on one line share an id. Here "annotation text" and "comment text" both map to 30,
    // and the same pairing recurs for ids 39, 105 and 106.
    styleIds.put("annotation text", Integer.valueOf(30)); styleIds.put("comment text", Integer.valueOf(30));
    styleIds.put("header", Integer.valueOf(31));
    styleIds.put("footer", Integer.valueOf(32));
    styleIds.put("index heading", Integer.valueOf(33));
    styleIds.put("caption", Integer.valueOf(34));
    styleIds.put("table of figures", Integer.valueOf(35));
    styleIds.put("envelope address", Integer.valueOf(36));
    styleIds.put("envelope return", Integer.valueOf(37));
    styleIds.put("footnote reference", Integer.valueOf(38));
    styleIds.put("annotation reference", Integer.valueOf(39)); styleIds.put("comment reference", Integer.valueOf(39));
    styleIds.put("line number", Integer.valueOf(40));
    styleIds.put("page number", Integer.valueOf(41));
    styleIds.put("endnote reference", Integer.valueOf(42));
    styleIds.put("endnote text", Integer.valueOf(43));
    styleIds.put("table of authorities", Integer.valueOf(44));
    styleIds.put("macro", Integer.valueOf(45));
    styleIds.put("toa heading", Integer.valueOf(46));
    styleIds.put("list", Integer.valueOf(47));
    styleIds.put("list bullet", Integer.valueOf(48));
    styleIds.put("list number", Integer.valueOf(49));
    styleIds.put("list 2", Integer.valueOf(50));
    styleIds.put("list 3", Integer.valueOf(51));
    styleIds.put("list 4", Integer.valueOf(52));
    styleIds.put("list 5", Integer.valueOf(53));
    styleIds.put("list bullet 2", Integer.valueOf(54));
    styleIds.put("list bullet 3", Integer.valueOf(55));
    styleIds.put("list bullet 4", Integer.valueOf(56));
    styleIds.put("list bullet 5", Integer.valueOf(57));
    styleIds.put("list number 2", Integer.valueOf(58));
    styleIds.put("list number 3", Integer.valueOf(59));
    styleIds.put("list number 4", Integer.valueOf(60));
    styleIds.put("list number 5", Integer.valueOf(61));
    styleIds.put("title", Integer.valueOf(62));
    styleIds.put("closing", Integer.valueOf(63));
    styleIds.put("signature", Integer.valueOf(64));
    styleIds.put("default paragraph font", Integer.valueOf(65));
    styleIds.put("body text", Integer.valueOf(66));
    styleIds.put("body text indent", Integer.valueOf(67));
    styleIds.put("list continue", Integer.valueOf(68));
    styleIds.put("list continue 2", Integer.valueOf(69));
    styleIds.put("list continue 3", Integer.valueOf(70));
    styleIds.put("list continue 4", Integer.valueOf(71));
    styleIds.put("list continue 5", Integer.valueOf(72));
    styleIds.put("message header", Integer.valueOf(73));
    styleIds.put("subtitle", Integer.valueOf(74));
    styleIds.put("salutation", Integer.valueOf(75));
    styleIds.put("date", Integer.valueOf(76));
    styleIds.put("body text first indent", Integer.valueOf(77));
    styleIds.put("body text first indent 2", Integer.valueOf(78));
    styleIds.put("note heading", Integer.valueOf(79));
    styleIds.put("body text 2", Integer.valueOf(80));
    styleIds.put("body text 3", Integer.valueOf(81));
    styleIds.put("body text indent 2", Integer.valueOf(82));
    styleIds.put("body text indent 3", Integer.valueOf(83));
    styleIds.put("block text", Integer.valueOf(84));
    styleIds.put("hyperlink", Integer.valueOf(85));
    styleIds.put("followedhyperlink", Integer.valueOf(86));
    styleIds.put("strong", Integer.valueOf(87));
    styleIds.put("emphasis", Integer.valueOf(88));
    styleIds.put("document map", Integer.valueOf(89));
    styleIds.put("plain text", Integer.valueOf(90));
    styleIds.put("e-mail signature", Integer.valueOf(91));
    styleIds.put("html top of form", Integer.valueOf(92));
    styleIds.put("html bottom of form", Integer.valueOf(93));
    styleIds.put("normal (web)", Integer.valueOf(94));
    styleIds.put("html acronym", Integer.valueOf(95));
    styleIds.put("html address", Integer.valueOf(96));
    styleIds.put("html cite", Integer.valueOf(97));
    styleIds.put("html code", Integer.valueOf(98));
    styleIds.put("html definition", Integer.valueOf(99));
    styleIds.put("html keyboard", Integer.valueOf(100));
    styleIds.put("html preformatted", Integer.valueOf(101));
    styleIds.put("html sample", Integer.valueOf(102));
    styleIds.put("html typewriter", Integer.valueOf(103));
    styleIds.put("html variable", Integer.valueOf(104));
    styleIds.put("normal table", Integer.valueOf(105)); styleIds.put("table normal", Integer.valueOf(105));
    styleIds.put("annotation subject", Integer.valueOf(106)); styleIds.put("comment subject", Integer.valueOf(106));
    styleIds.put("no list", Integer.valueOf(107));
    styleIds.put("outline list 1", Integer.valueOf(108));
    styleIds.put("outline list 2", Integer.valueOf(109));
    styleIds.put("outline list 3", Integer.valueOf(110));
    styleIds.put("table simple 1", Integer.valueOf(111));
    styleIds.put("table simple 2", Integer.valueOf(112));
    styleIds.put("table simple 3", Integer.valueOf(113));
    styleIds.put("table classic 1", Integer.valueOf(114));
    styleIds.put("table classic 2", Integer.valueOf(115));
    styleIds.put("table classic 3", Integer.valueOf(116));
    styleIds.put("table classic 4", Integer.valueOf(117));
    styleIds.put("table colorful 1", Integer.valueOf(118));
    styleIds.put("table colorful 2", Integer.valueOf(119));
    styleIds.put("table colorful 3", Integer.valueOf(120));
    styleIds.put("table columns 1", Integer.valueOf(121));
    styleIds.put("table columns 2", Integer.valueOf(122));
    styleIds.put("table columns 3", Integer.valueOf(123));
    styleIds.put("table columns 4", Integer.valueOf(124));
    styleIds.put("table columns 5", Integer.valueOf(125));
    styleIds.put("table grid 1", Integer.valueOf(126));
    styleIds.put("table grid 2", Integer.valueOf(127));
    styleIds.put("table grid 3", Integer.valueOf(128));
    styleIds.put("table grid 4", Integer.valueOf(129));
    styleIds.put("table grid 5", Integer.valueOf(130));
    styleIds.put("table grid 6", Integer.valueOf(131));
    styleIds.put("table grid 7", Integer.valueOf(132));
    styleIds.put("table grid 8", Integer.valueOf(133));
    styleIds.put("table list 1", Integer.valueOf(134));
    styleIds.put("table list 2", Integer.valueOf(135));
    styleIds.put("table list 3", Integer.valueOf(136));
    styleIds.put("table list 4", Integer.valueOf(137));
    styleIds.put("table list 5", Integer.valueOf(138));
    styleIds.put("table list 6", Integer.valueOf(139));
    styleIds.put("table list 7", Integer.valueOf(140));
    styleIds.put("table list 8", Integer.valueOf(141));
    styleIds.put("table 3d effects 1", Integer.valueOf(142));
    styleIds.put("table 3d effects 2", Integer.valueOf(143));
    styleIds.put("table 3d effects 3", Integer.valueOf(144));
    styleIds.put("table contemporary", Integer.valueOf(145));
    styleIds.put("table elegant", Integer.valueOf(146));
    styleIds.put("table professional", Integer.valueOf(147));
    styleIds.put("table subtle 1", Integer.valueOf(148));
    styleIds.put("table subtle 2", Integer.valueOf(149));
    styleIds.put("table web 1", Integer.valueOf(150));
    styleIds.put("table web 2", Integer.valueOf(151));
    styleIds.put("table web 3", Integer.valueOf(152));
    styleIds.put("balloon text", Integer.valueOf(153));
    styleIds.put("table grid", Integer.valueOf(154));
    styleIds.put("table theme", Integer.valueOf(155));
    styleIds.put("placeholder text", Integer.valueOf(156));
    styleIds.put("no spacing", Integer.valueOf(157));
    styleIds.put("light shading", Integer.valueOf(158));
    styleIds.put("light list", Integer.valueOf(159));
    styleIds.put("light grid", Integer.valueOf(160));
    styleIds.put("medium shading 1", Integer.valueOf(161));
    styleIds.put("medium shading 2", Integer.valueOf(162));
    styleIds.put("medium list 1", Integer.valueOf(163));
    styleIds.put("medium list 2", Integer.valueOf(164));
    styleIds.put("medium grid 1", Integer.valueOf(165));
    styleIds.put("medium grid 2", Integer.valueOf(166));
    styleIds.put("medium grid 3", Integer.valueOf(167));
    styleIds.put("dark list", Integer.valueOf(168));
    styleIds.put("colorful shading", Integer.valueOf(169));
    styleIds.put("colorful list", Integer.valueOf(170));
    styleIds.put("colorful grid", Integer.valueOf(171));
    styleIds.put("light shading accent 1", Integer.valueOf(172));
    styleIds.put("light list accent 1", Integer.valueOf(173));
    styleIds.put("light grid accent 1", Integer.valueOf(174));
    styleIds.put("medium shading 1 accent 1", Integer.valueOf(175));
    styleIds.put("medium shading 2 accent 1", Integer.valueOf(176));
    styleIds.put("medium list 1 accent 1", Integer.valueOf(177));
    styleIds.put("revision", Integer.valueOf(178));
    styleIds.put("list paragraph", Integer.valueOf(179));
    styleIds.put("quote", Integer.valueOf(180));
    styleIds.put("intense quote", Integer.valueOf(181));
    styleIds.put("medium list 2 accent 1", Integer.valueOf(182));
    styleIds.put("medium grid 1 accent 1", Integer.valueOf(183));
    styleIds.put("medium grid 2 accent 1", Integer.valueOf(184));
    styleIds.put("medium grid 3 accent 1", Integer.valueOf(185));
    styleIds.put("dark list accent 1", Integer.valueOf(186));
    styleIds.put("colorful shading accent 1", Integer.valueOf(187));
    styleIds.put("colorful list accent 1", Integer.valueOf(188));
    styleIds.put("colorful grid accent 1", Integer.valueOf(189));
    styleIds.put("light shading accent 2", Integer.valueOf(190));
    styleIds.put("light list accent 2", Integer.valueOf(191));
    styleIds.put("light grid accent 2", Integer.valueOf(192));
    styleIds.put("medium shading 1 accent 2", Integer.valueOf(193));
    styleIds.put("medium shading 2 accent 2", Integer.valueOf(194));
    styleIds.put("medium list 1 accent 2", Integer.valueOf(195));
    styleIds.put("medium list 2 accent 2", Integer.valueOf(196));
    styleIds.put("medium grid 1 accent 2", Integer.valueOf(197));
    styleIds.put("medium grid 2 accent 2", Integer.valueOf(198));
    styleIds.put("medium grid 3 accent 2", Integer.valueOf(199));
    styleIds.put("dark list accent 2", Integer.valueOf(200));
    styleIds.put("colorful shading accent 2", Integer.valueOf(201));
    styleIds.put("colorful list accent 2", Integer.valueOf(202));
    styleIds.put("colorful grid accent 2", Integer.valueOf(203));
    styleIds.put("light shading accent 3", Integer.valueOf(204));
    styleIds.put("light list accent 3", Integer.valueOf(205));
    styleIds.put("light grid accent 3", Integer.valueOf(206));
    styleIds.put("medium shading 1 accent 3", Integer.valueOf(207));
    styleIds.put("medium shading 2 accent 3", Integer.valueOf(208));
    styleIds.put("medium list 1 accent 3", Integer.valueOf(209));
    styleIds.put("medium list 2 accent 3", Integer.valueOf(210));
    styleIds.put("medium grid 1 accent 3", Integer.valueOf(211));
    styleIds.put("medium grid 2 accent 3", Integer.valueOf(212));
    styleIds.put("medium grid 3 accent 3", Integer.valueOf(213));
    styleIds.put("dark list accent 3", Integer.valueOf(214));
    styleIds.put("colorful shading accent 3", Integer.valueOf(215));
    styleIds.put("colorful list accent 3", Integer.valueOf(216));
    styleIds.put("colorful grid accent 3", Integer.valueOf(217));
    styleIds.put("light shading accent 4", Integer.valueOf(218));
    styleIds.put("light list accent 4", Integer.valueOf(219));
    styleIds.put("light grid accent 4", Integer.valueOf(220));
    styleIds.put("medium shading 1 accent 4", Integer.valueOf(221));
    styleIds.put("medium shading 2 accent 4", Integer.valueOf(222));
    styleIds.put("medium list 1 accent 4", Integer.valueOf(223));
    styleIds.put("medium list 2 accent 4", Integer.valueOf(224));
    styleIds.put("medium grid 1 accent 4", Integer.valueOf(225));
    styleIds.put("medium grid 2 accent 4", Integer.valueOf(226));
    styleIds.put("medium grid 3 accent 4", Integer.valueOf(227));
    styleIds.put("dark list accent 4", Integer.valueOf(228));
    styleIds.put("colorful shading accent 4", Integer.valueOf(229));
    styleIds.put("colorful list accent 4", Integer.valueOf(230));
    styleIds.put("colorful grid accent 4", Integer.valueOf(231));
    styleIds.put("light shading accent 5", Integer.valueOf(232));
    styleIds.put("light list accent 5", Integer.valueOf(233));
    styleIds.put("light grid accent 5", Integer.valueOf(234));
    styleIds.put("medium shading 1 accent 5", Integer.valueOf(235));
    styleIds.put("medium shading 2 accent 5", Integer.valueOf(236));
    styleIds.put("medium list 1 accent 5", Integer.valueOf(237));
    styleIds.put("medium list 2 accent 5", Integer.valueOf(238));
    styleIds.put("medium grid 1 accent 5", Integer.valueOf(239));
    styleIds.put("medium grid 2 accent 5", Integer.valueOf(240));
    styleIds.put("medium grid 3 accent 5", Integer.valueOf(241));
    styleIds.put("dark list accent 5", Integer.valueOf(242));
    styleIds.put("colorful shading accent 5", Integer.valueOf(243));
    styleIds.put("colorful list accent 5", Integer.valueOf(244));
    styleIds.put("colorful grid accent 5", Integer.valueOf(245));
    styleIds.put("light shading accent 6", Integer.valueOf(246));
    styleIds.put("light list accent 6", Integer.valueOf(247));
    styleIds.put("light grid accent 6", Integer.valueOf(248));
    styleIds.put("medium shading 1 accent 6", Integer.valueOf(249));
    styleIds.put("medium shading 2 accent 6", Integer.valueOf(250));
    styleIds.put("medium list 1 accent 6", Integer.valueOf(251));
    styleIds.put("medium list 2 accent 6", Integer.valueOf(252));
    styleIds.put("medium grid 1 accent 6", Integer.valueOf(253));
    styleIds.put("medium grid 2 accent 6", Integer.valueOf(254));
    styleIds.put("medium grid 3 accent 6", Integer.valueOf(255));
    styleIds.put("dark list accent 6", Integer.valueOf(256));
    styleIds.put("colorful shading accent 6", Integer.valueOf(257));
    styleIds.put("colorful list accent 6", Integer.valueOf(258));
    styleIds.put("colorful grid accent 6", Integer.valueOf(259));
    styleIds.put("subtle emphasis", Integer.valueOf(260));
    styleIds.put("intense emphasis", Integer.valueOf(261));
    styleIds.put("subtle reference", Integer.valueOf(262));
    styleIds.put("intense reference", Integer.valueOf(263));
    styleIds.put("book title", Integer.valueOf(264));
    styleIds.put("bibliography", Integer.valueOf(265));
    styleIds.put("toc heading", Integer.valueOf(266));
  }

  // Slots 0..14 are reserved for the fixed styles; every other style is numbered from 15 on.
  public StyleIndexMap(StyleSheet styleSheet)
  {
    // SparseIntArray holds int-to-int pairs without boxing. append adds a key at the end when it
    // is larger than every key present and otherwise behaves like put. Keys arriving out of order
    // therefore still work, and when a key is appended twice the later value replaces the earlier
    // one.
    this.indexByStyle = new SparseIntArray();
    this.styleSheet = styleSheet;
    // The character and paragraph styles are required: a null style or an index of -1 makes the
    // constructor throw AssertionError. A missing table or numbering style only leaves its slot at
    // -1.
    if (styleSheet.getCharacterStyle() == null)
      throw new AssertionError();
    int characterIndex = styleSheet.getCharacterStyleIndex();
    if (characterIndex == -1)
      throw new AssertionError();
    // Slot 0 is recorded in all three structures at once: reservedIds, the reverse array and the
    // forward map.
    this.reservedIds.add(characterIndex);
    this.headingIds[0] = characterIndex;
    this.indexByStyle.append(characterIndex, 0);
    // Heading slots start empty and are filled only by styles that pass the name test below.
    for (int j = 1; j <= 9; j++)
      this.headingIds[j] = -1;
    // This first pass over the sheet looks only for heading styles; every other style waits for
    // the final pass.
    for (int j = 0; j < styleSheet.getStyleCount(); j++)
    {
      StyleBase style = styleSheet.getStyleAt(j);
      // Lowercasing makes the test case-insensitive, so "Heading 3" and "HEADING 3" both qualify.
      String name = style.getName().toLowerCase();
      // Only names of exactly nine characters pass. "heading 10" fails this length test, and
      // "heading x" fails the digit test on the next line, so only levels 1 to 9 are kept.
      if ((!name.startsWith("heading ")) || (name.length() != 9))
        continue;
      if ((name.charAt(8) < '1') || (name.charAt(8) > '9'))
        continue;
      
        // The level is the digit's value: for "heading 4", 1 + '4' - '1' = 4.
        int level = 1 + name.charAt(8) - '1';
        // The sheet index comes from the sheet's own lookup by name, not from the loop counter j.
        // If two styles reach the same level, the later one overwrites headingIds[level].
        int styleIndex = styleSheet.findStyleIndex(style.getName());
        this.reservedIds.add(styleIndex);
        this.indexByStyle.append(styleIndex, level);
        this.headingIds[level] = styleIndex;
    }
    if (styleSheet.getParagraphStyle() == null)
      throw new AssertionError();
    int paragraphIndex = styleSheet.getParagraphStyleIndex();
    if (paragraphIndex == -1)
      throw new AssertionError();
    this.reservedIds.add(paragraphIndex);
    // If the paragraph style has the same index as the character style, append replaces that
    // index's slot 0 with 10 in indexByStyle, while headingIds[0] still points to it.
    this.headingIds[10] = paragraphIndex;
    this.indexByStyle.append(paragraphIndex, 10);
    // The table and numbering styles are optional. An index of -1 leaves slot 11 or 12 at -1 and
    // adds nothing to indexByStyle or reservedIds.
    int tableIndex = styleSheet.getTableStyleIndex();
    if (tableIndex == -1)
    {
      this.headingIds[11] = -1;
    }
    else
    {
      this.reservedIds.add(tableIndex);
      this.headingIds[11] = tableIndex;
      this.indexByStyle.append(tableIndex, 11);
    }
    int numberingIndex = styleSheet.getNumberingStyleIndex();
    if (numberingIndex == -1)
    {
      this.headingIds[12] = -1;
    }
    else
    {
      this.reservedIds.add(numberingIndex);
      this.headingIds[12] = numberingIndex;
      this.indexByStyle.append(numberingIndex, 12);
    }
    // Slots 13 and 14 are not filled anywhere in this constructor, so they read -1.
    this.headingIds[13] = -1;
    this.headingIds[14] = -1;
    // Numbering for all remaining styles starts after the last fixed slot, 14.
    int nextIndex = 15;
    // Runs only after every fixed slot is recorded in reservedIds, which keeps a fixed style from
    // also getting a number of 15 or more. Example: a sheet of six styles with the paragraph style
    // at 0, the character style at 2 and "heading 1" at 4 reserves {0, 2, 4}, so indexes 1, 3 and
    // 5 get 15, 16 and 17.
    for (int i = 0; i < styleSheet.getStyleCount(); i++)
    {
      // contains is given an Integer, which matches the boxed values that add stored for the
      // reserved indexes.
      if (!this.reservedIds.contains(Integer.valueOf(i)))
      {
        this.indexByStyle.append(i, nextIndex);
        nextIndex++;
      }
    }
  }
}
