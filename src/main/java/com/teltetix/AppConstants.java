/*
 * Final class with no fields or methods; it declares only the type.
 */
package com.teltetix;

public final class AppConstants {
}
