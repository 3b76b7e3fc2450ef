/*
 * Seven reply codes; declaration order fixes each ordinal, with UNDIFINED at zero.
 */
package com.teltetix.client;

public
enum ResponseCode {
    UNDIFINED,
    ALLOW,
    DENY,
    NOT_SUPPORTED,
    INVALID_PARAMETER,
    FULL,
NOT_AVAILABLE}
