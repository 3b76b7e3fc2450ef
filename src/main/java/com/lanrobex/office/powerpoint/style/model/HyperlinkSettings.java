package com.lanrobex.office.powerpoint.style.model;

import com.lanrobex.office.powerpoint.property.PropertyValue;

/**
 * Mutable holder of hyperlink action settings; enum fields stay null until set.
 */
public class HyperlinkSettings implements PropertyValue {

	private TriggerType trigger;
	private int recordId;
	private int recordIndex;
	private ActionType action;
	private JumpType jumpType;
	private TargetType targetType;
	private int soundId;
	private int extra;
	
	/**
	 * @return the trigger
	 */
	public TriggerType getTrigger() {
		return trigger;
	}
	/**
	 * @param soundId the soundId to set
	 */
	public void setSoundId(int soundId) {
		this.soundId = soundId;
	}
	/**
	 * @param action the action to set
	 */
	public void setAction(ActionType action) {
		this.action = action;
	}
	/**
	 * @param jumpType the jumpType to set
	 */
	public void setJumpType(JumpType jumpType) {
		this.jumpType = jumpType;
	}
	/**
	 * @param trigger the trigger to set
	 */
	public void setTrigger(TriggerType trigger) {
		this.trigger = trigger;
	}
	/**
	 * @param targetType the targetType to set
	 */
	public void setTargetType(TargetType targetType) {
		this.targetType = targetType;
	}
	@Override
	public boolean matches(PropertyValue value) {
		boolean result = false;
		if(value instanceof HyperlinkSettings)
		{
			HyperlinkSettings m1 = (HyperlinkSettings)value;
			
			// Enums are compared with ==, so two nulls count as equal.
			if( getTrigger() == m1.getTrigger() &&
				getRecordId() == m1.getRecordId() &&
				getRecordIndex() == m1.getRecordIndex() &&
				getAction() == m1.getAction() &&
				getJumpType() == m1.getJumpType() &&
				getTargetType() == m1.getTargetType())
				result = true;
		}
		return result;
	}
		/**
	 * @return the soundId
	 */
	public int getSoundId() {
		return soundId;
	}
	/**
	 * @param extra the extra to set
	 */
	public void setExtra(int extra) {
		this.extra = extra;
	}
	/**
	 * @return the extra
	 */
	public int getExtra() {
		return extra;
	}
	/**
	 * @param recordId the recordId to set
	 */
	public void setRecordId(int recordId) {
		this.recordId = recordId;
	}
	/**
	 * @return the recordId
	 */
	public int getRecordId() {
		return recordId;
	}
	/**
	 * @param recordIndex the recordIndex to set
	 */
	public void setRecordIndex(int recordIndex) {
		this.recordIndex = recordIndex;
	}
	/**
	 * @return the recordIndex
	 */
	public int getRecordIndex() {
		return recordIndex;
	}
	/**
	 * @return the action
	 */
	public ActionType getAction() {
		return action;
	}
	/**
	 * @return the jumpType
	 */
	public JumpType getJumpType() {
		return jumpType;
	}
	/**
	 * @return the targetType
	 */
	public TargetType getTargetType() {
		return targetType;
	}
}
