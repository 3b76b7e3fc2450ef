/*
 * Callback that receives the list fragment and the info of the projector chosen in it.
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.falcon.Falcon.ProjectorInfo;

public interface ProjectorSelectListener {
	void onProjectorSelected(MainListFragment fragment,ProjectorInfo info);
}
