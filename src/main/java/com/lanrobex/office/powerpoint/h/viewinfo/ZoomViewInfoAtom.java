/*
 * Decodes a fixed 52-byte body: four little-endian ints, a 24-byte reserved block, two more ints,
 * two flag bytes and a 2-byte reserved block. Every field has a getter and a setter, and the two
 * reserved blocks are held as byte arrays.
 */
package com.lanrobex.office.powerpoint.h.viewinfo;

import com.lanrobex.office.powerpoint.format.ppt.model.core.PptRecord;
import com.lanrobex.office.codec.LittleEndianUtil;

public class ZoomViewInfoAtom extends PptRecord {
  public static final int VERSION           = 0;

  public static final int INSTANCE          = 0;

  public static final int TYPE              = 1021;

  private int             zoomValue;

  private int             zoomDenominator;

  private int             originX;

  private int             originY;

  private byte[]          reserved1;

  private int             viewLeft;

  private int             viewTop;

  private byte            flagsA;

  private byte            flagsB;

  private byte[]          reserved2;

  public ZoomViewInfoAtom(byte[] source, int offset, int size) {
    readHeader(source, offset);
    offset += 8;

    // Offsets are from the body start, 8 bytes past the record start. The ints sit at 0, 4, 8 and
    // 12, the reserved bytes at 16 to 39, the next ints at 40 and 44, the flag bytes at 48 and 49,
    // and the last reserved bytes at 50 and 51.
    zoomValue = LittleEndianUtil.getInt(source, offset);
    zoomDenominator = LittleEndianUtil.getInt(source, offset + 4);
    originX = LittleEndianUtil.getInt(source, offset + 8);
    originY = LittleEndianUtil.getInt(source, offset + 12);
    // The reserved blocks are copied into new arrays, so they do not share storage with source.
    // The size argument is never checked, so source needs 52 bytes after the header.
    reserved1 = new byte[24];
    System.arraycopy(source, offset + 16, reserved1, 0, reserved1.length);
    viewLeft = LittleEndianUtil.getInt(source, offset + 40);
    viewTop = LittleEndianUtil.getInt(source, offset + 44);
    flagsA = source[offset + 48];
    flagsB = source[offset + 49];
    reserved2 = new byte[2];
    System.arraycopy(source, offset + 50, reserved2, 0, reserved2.length);
  }

  @Override
  public long getRecordType() {
    return TYPE;
  }

  public void setFlagsA(byte flagsA) {
    this.flagsA = flagsA;
  }

  /**
   * Stores the given array reference as is; its length is not checked against 24.
   */
  public void setReserved1(byte[] reserved1) {
    this.reserved1 = reserved1;
  }

  public void setZoomValue(int zoomValue) {
    this.zoomValue = zoomValue;
  }

  public int getZoomValue() {
    return zoomValue;
  }

  public void setFlagsB(byte flagsB) {
    this.flagsB = flagsB;
  }

  public void setReserved2(byte[] reserved2) {
    this.reserved2 = reserved2;
  }

  public void setZoomDenominator(int zoomDenominator) {
    this.zoomDenominator = zoomDenominator;
  }

  public int getZoomDenominator() {
    return zoomDenominator;
  }

  public void setOriginX(int originX) {
    this.originX = originX;
  }

  public int getOriginX() {
    return originX;
  }

  public void setOriginY(int originY) {
    this.originY = originY;
  }

  public int getOriginY() {
    return originY;
  }

  public void setViewLeft(int viewLeft) {
    this.viewLeft = viewLeft;
  }

  public void setViewTop(int viewTop) {
    this.viewTop = viewTop;
  }

  /**
   * Returns the stored array itself, so changes made by a caller alter this atom's reserved bytes.
   */
  public byte[] getReserved1() {
    return reserved1;
  }

  public int getViewLeft() {
    return viewLeft;
  }

  public int getViewTop() {
    return viewTop;
  }

  public byte getFlagsA() {
    return flagsA;
  }

  public byte getFlagsB() {
    return flagsB;
  }

  public byte[] getReserved2() {
    return reserved2;
  }
}
