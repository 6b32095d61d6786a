package com.cytato.livecore.model;

/**
 * A room command handed to the small-class views.
 */
public class CMDBean {
}
