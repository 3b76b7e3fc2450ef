/*
 * Small replacement for the outside gallery library's SelectionManager (com.actions.gallery3d). The
 * pages here have no selection mode, so it holds nothing.
 */
package com.actions.gallery3d.app;

public class SelectionManager {
}
