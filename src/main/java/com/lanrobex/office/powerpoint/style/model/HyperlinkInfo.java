package com.lanrobex.office.powerpoint.style.model;

import com.lanrobex.office.powerpoint.property.PropertyValue;

/**
 * Mutable holder of hyperlink fields; every String field stays null until set.
 */
public class HyperlinkInfo  implements PropertyValue {
	private static final long VERSION_ID = 914143916704098575L;

	private String address;
	private String target;
	private String tooltip;
	private String macro;
	private String sound;
	private boolean showAnimation;
	private boolean highlightClick;
	private boolean stopSound;
	private String jump;
	private boolean loopSound;
	private String externalId;
	
	
	/**
	 * @return the address
	 */
	public String getAddress() {
		return address;
	}
	/**
	 * @param address the address to set
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	/**
	 * @param showAnimation the showAnimation to set
	 */
	public void setShowAnimation(boolean showAnimation) {
		this.showAnimation = showAnimation;
	}
	/**
	 * Always false, even when compared with itself, so two infos never count as the same value.
	 */
	@Override
	public boolean matches(PropertyValue value) {
		return false;
	}
	/**
	 * @return the target
	 */
	public String getTarget() {
		return target;
	}
	
	
	
	/**
	 * @param target the target to set
	 */
	public void setTarget(String target) {
		this.target = target;
	}
	
	/**
	 * @param highlightClick the highlightClick to set
	 */
	public void setHighlightClick(boolean highlightClick) {
		this.highlightClick = highlightClick;
	}
	/**
	 * @return the tooltip
	 */
	public String getTooltip() {
		return tooltip;
	}
	/**
	 * @param tooltip the tooltip to set
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
	/**
	 * @param stopSound the stopSound to set
	 */
	public void setStopSound(boolean stopSound) {
		this.stopSound = stopSound;
	}
	/**
	 * @return the macro
	 */
	public String getMacro() {
		return macro;
	}
	/**
	 * @param macro the macro to set
	 */
	public void setMacro(String macro) {
		this.macro = macro;
	}
	/**
	 * @param loopSound the loopSound to set
	 */
	public void setLoopSound(boolean loopSound) {
		this.loopSound = loopSound;
	}
	/**
	 * @return the sound
	 */
	public String getSound() {
		return sound;
	}
	/**
	 * @param sound the sound to set
	 */
	public void setSound(String sound) {
		this.sound = sound;
	}
	
	/**
	 * @param jump the jump to set
	 */
	public void setJump(String jump) {
		this.jump = jump;
	}
	
	/**
	 * @return the showAnimation
	 */
	public boolean isShowAnimation() {
		return showAnimation;
	}
	/**
	 * @param externalId the externalId to set
	 */
	public void setExternalId(String externalId) {
		this.externalId = externalId;
	}
	/**
	 * @return the highlightClick
	 */
	public boolean isHighlightClick() {
		return highlightClick;
	}
	/**
	 * @return the stopSound
	 */
	public boolean isStopSound() {
		return stopSound;
	}
	/**
	 * @return the jump
	 */
	public String getJump() {
		return jump;
	}
	/**
	 * @return the loopSound
	 */
	public boolean isLoopSound() {
		return loopSound;
	}
	/**
	 * @return the externalId
	 */
	public String getExternalId() {
		return externalId;
	}

}
