package com.ew.intl.open;

/**
 * Creates the SDK's client.
 */
public interface IWPFactory {
    WPClient createClient();
}
