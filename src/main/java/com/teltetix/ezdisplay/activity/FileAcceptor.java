/*
 * Filter that decides whether a given File is accepted.
 */
package com.teltetix.ezdisplay.activity;

import java.io.File;

public interface FileAcceptor {
    boolean accept(File file);
}
