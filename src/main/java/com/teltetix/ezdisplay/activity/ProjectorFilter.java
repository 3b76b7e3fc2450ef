/*
 * Predicate over a ProjectorInfo that returns true when the projector matches.
 */
package com.teltetix.ezdisplay.activity;

import com.teltetix.falcon.Falcon.ProjectorInfo;

public interface ProjectorFilter {
	boolean matches(ProjectorInfo info);
}
