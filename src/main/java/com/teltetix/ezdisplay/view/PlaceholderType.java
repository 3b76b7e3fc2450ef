/*
 * Declares an empty package-private class with no members.
 */
package com.teltetix.ezdisplay.view;

class PlaceholderType {
}
