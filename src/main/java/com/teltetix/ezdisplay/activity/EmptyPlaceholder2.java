package com.teltetix.ezdisplay.activity;

/**
 * Declares an empty package-private class with no fields or methods.
 */
class EmptyPlaceholder2
{
}
