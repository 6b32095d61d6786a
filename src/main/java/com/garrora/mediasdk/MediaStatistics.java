package com.garrora.mediasdk;

/**
 * Process-wide statistics that the native engine hands to a
 * {@link TalMediaSdk.IMediaStatisticsListener}.
 */
public class MediaStatistics {
}
