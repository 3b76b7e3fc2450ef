/*
 * Sorts a list of show event records into seven typed lists by element name. findChild matches
 * each name in the PowerPoint 2010 main namespace, creates a fresh record, appends it to the list
 * for that event kind and returns it so the caller can read its attributes. Play, stop, pause and
 * resume share MediaPlaybackEventRecord, while trigger, seek and null events have their own
 * classes. Each kind lands in its own list, so order is kept within one kind but not between
 * kinds. Unknown names throw RuntimeException.
 */
package com.lanrobex.office.powerpoint.slideshow;

import com.lanrobex.office.powerpoint.chartparse.ElementNode;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class ShowEventRecordList extends ElementNode {
	/** Shape Trigger Event. */
	public List triggerEvents = new ArrayList();
	/** Media Play Onsets. */
	public List playEvents = new ArrayList();
	/** Media Stop Onsets. */
	public List stopEvents = new ArrayList();
	/** Media Pause Onsets. */
	public List pauseEvents = new ArrayList();
	/** Media Resume Onsets. */
	public List resumeEvents = new ArrayList();
	/** Media Seek Onsets. */
	public List seekEvents = new ArrayList();
	/** Null Event Onsets. */
	public List nullEvents = new ArrayList();

	@Override
	public ElementNode findChild(String nspu, String localName) {
		ElementNode child;
		// Lists start empty and grow by one for each matched child, e.g. two playEvt and one
		// seekEvt give sizes 2 and 1, with the other five lists empty.
		if ("triggerEvt".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			TriggerEventRecord triggerEvent;
			triggerEvent = new TriggerEventRecord();
			triggerEvents.add(triggerEvent);
			child = triggerEvent;
		} else if ("playEvt".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			MediaPlaybackEventRecord playEvent;
			playEvent = new MediaPlaybackEventRecord();
			playEvents.add(playEvent);
			child = playEvent;
		} else if ("stopEvt".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			// Stop, pause and resume reuse the playback record class, so only the list a record
			// sits in tells these kinds apart.
			MediaPlaybackEventRecord stopEvent;
			stopEvent = new MediaPlaybackEventRecord();
			stopEvents.add(stopEvent);
			child = stopEvent;
		} else if ("pauseEvt".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			MediaPlaybackEventRecord pauseEvent;
			pauseEvent = new MediaPlaybackEventRecord();
			pauseEvents.add(pauseEvent);
			child = pauseEvent;
		} else if ("resumeEvt".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			MediaPlaybackEventRecord resumeEvent;
			resumeEvent = new MediaPlaybackEventRecord();
			resumeEvents.add(resumeEvent);
			child = resumeEvent;
		} else if ("seekEvt".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			MediaSeekEventRecord seekEvent;
			seekEvent = new MediaSeekEventRecord();
			seekEvents.add(seekEvent);
			child = seekEvent;
		} else if ("nullEvt".equals(localName) && nullSafeEquals("http://schemas.microsoft.com/office/powerpoint/2010/main", nspu)) {
			NullEventRecord nullEvent;
			nullEvent = new NullEventRecord();
			nullEvents.add(nullEvent);
			child = nullEvent;
		} else {
			throw new RuntimeException("Element 'CT_ShowEventRecordList' sholdn't have child element '" + localName + "'!");
		}
		return child;
	}

	@Override
	public void readAttributes(Attributes attrs) {
	}

	@Override
	public ElementNode createChild(String localName) {
		return findChild(null, localName);
	}
}
