/*
 * Four client states; nothing here assigns or orders transitions between them.
 */
package com.teltetix.client;

enum ClientState { INITIAL, CONNECTED, STREAMING, DISCONNECTED}
