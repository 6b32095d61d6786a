package com.weldemex.dawei.utils;

/**
 * Handed to a request's error callback when the request was not sent (no network, no session).
 */
public class NetworkAnomalyException extends Exception {
}
