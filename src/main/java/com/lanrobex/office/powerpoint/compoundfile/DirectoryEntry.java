package com.lanrobex.office.powerpoint.compoundfile;

import com.lanrobex.office.codec.LittleEndianUtil;
import com.lanrobex.office.powerpoint.io.ole.compoundfile.util.StringCodec;

public class DirectoryEntry{
	
	public static final String rootEntryName = "Root Entry";
	public static final String workbookName = "Workbook";
	public static final String summaryInfoName="\u0005SummaryInformation";
	public static final String docSummaryInfoName = "\u0005DocumentSummaryInformation";

	public static final int rootEntryType = 0x05;
	public static final int propertyType = 0x04;
	public static final int lockBytesType = 0x03;
	public static final int streamType = 0x02;
	public static final int storageType = 0x01;
	public static final int invalidType = 0x00;

	public static final int colorRed = 0x00;
	public static final int colorBlack = 0x01;
	public static final int blockSize = 128;

	/** 目录树的名称 */
	protected String name;
	/** 目录树的类型 */
	protected int type;
	/** 目录树的颜色 */
	protected int color;

	/** 目录树的左兄弟 */
	protected int leftSiblingId;
	/** 目录树的右兄弟 */
	protected int rightSiblingId;
	/** 目录树的根目录 */
	protected int childId;

	/** if not root, it's start block id */
	protected int shortStreamSid;
	/** if not root, it's file size */
	protected int shortStreamSize;
	protected int reserved;

	protected byte[] data;

	private boolean modified = false;

	public DirectoryEntry() {
		data = new byte[blockSize];
	}
 
	DirectoryEntry(byte[] data) {
		name = StringCodec.readUnicode(data, 0, LittleEndianUtil.getShort(data[64],
				data[65]) / 2);
		if(name.trim().length()==0){
			return;
		}

		if("R".equals(name)){
			name = rootEntryName;
		}else{
			name = name.substring(0,name.length()-1);
		}
		type = data[66];
		color = data[67];
		leftSiblingId = LittleEndianUtil.getInt(data[68], data[69], data[70],
				data[71]);
		rightSiblingId = LittleEndianUtil.getInt(data[72], data[73], data[74],
				data[75]);
		childId = LittleEndianUtil.getInt(data[76], data[77], data[78], data[79]);
		shortStreamSid = LittleEndianUtil.getInt(data[0x74], data[0x75], data[0x76], data[0x77]);
		shortStreamSize = LittleEndianUtil.getInt(data[0x78], data[0x79], data[0x7a],data[0x7b]);
		this.data = data;
	}

	public String getName() {
		return name;
	}

	public void setModified(boolean _modified) {
		this.modified = _modified;
	}

	public byte[] toBytes() {
		StringCodec.writeUnicode(name, data, 0);
		LittleEndianUtil.putShort(name.length() * 2 + 2, data, 64);
		
		data[66] = (byte)type;
		data[67] = (byte)color;
		LittleEndianUtil.putInt(leftSiblingId, data, 68);
		LittleEndianUtil.putInt(rightSiblingId, data, 72);
		LittleEndianUtil.putInt(childId, data, 76);
		LittleEndianUtil.putInt(shortStreamSid, data, 116);
		LittleEndianUtil.putInt(shortStreamSize, data, 120);
		return data;
	}

	public boolean isModified() {
		return modified;
	}

	public String toString() {
		StringBuffer ret = new StringBuffer();
		ret.append("{");
		ret.append("name:" + name + ",");
		ret.append("type:" + type + ",");
		ret.append("color:" + color + ",");
		ret.append("leftDID:" + leftSiblingId + ",");
		ret.append("rightDID:" + rightSiblingId + ",");
		ret.append("rootDID:" + childId + ",");
		ret.append("shortStreamContainerSID:" + shortStreamSid + ",");
		ret.append("shortStreamContainerSize:" + shortStreamSize);

		ret.append("}");
		return ret.toString();
	}

}
