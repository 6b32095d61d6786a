/*
 * Records one stall on a stream: client type, stream id, publisher id, start/end type, start and
 * end times with timestamps, and stall duration.
 */
package com.cytato.livecore.model

/**
 * Every field is a non-null var, so all values are required up front and can change later.
 */
data class CatonData(
    /*
    * 客户端类型
    * */
    var sdk_type: String,
    /*
    * 流Id
    * */
    var streamid: String,
    /*
    * 推流端id
    **/
    var streamupuid: String,
    /*
    * 开始结束类型
    * */
    var caton_type: String,
    /*
 * 开始卡顿时间
 * */
    var caton_time_start: String,
    var caton_start_ts: Long,
    /*
* 结束卡顿时间
* */
    var caton_time_end: String,
    var caton_end_ts: Long,


    /**
     * 卡顿时长
     */
    var caton_time: String
)
