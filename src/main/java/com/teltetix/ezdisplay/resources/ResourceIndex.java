/*
 * Declares an empty final class with no members or behavior.
 */
package com.teltetix.ezdisplay.resources;

public final class ResourceIndex {
}
