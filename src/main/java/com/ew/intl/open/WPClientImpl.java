package com.ew.intl.open;

/**
 * The client that WPFactory loads by name; it needs a public no-argument constructor.
 */
public class WPClientImpl implements WPClient {
}
