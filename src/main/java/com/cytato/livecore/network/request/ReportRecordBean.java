package com.cytato.livecore.network.request;

/**
 * Answer of the interaction record request; its content is not read.
 */
public class ReportRecordBean {
}
