package com.ew.intl.open;

/**
 * The SDK's client, as WPFactory hands it out.
 */
public interface WPClient {
}
