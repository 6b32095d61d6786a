/*
 * String key constants used for comment submission, join information and agreement type.
 */
package com.cytato.liveui;

public interface BaseExtra {

    String COMMENT_SUBMIT_INFO = "comment_submit_info";

    String JOIN_INFO = "joinInfo";

    String AGREEMENTTYPE = "agreement_type";
}
