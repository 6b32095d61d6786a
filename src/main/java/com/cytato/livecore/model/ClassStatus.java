package com.cytato.livecore.model;

/**
 * State of a class. ClassInfo parcels the ordinal, so the order of the constants must not change.
 */
public enum ClassStatus {
    /**
     * Because the ordinal is parcelled, add new states only after CLASS_EXPIRE.
     */
    CLASS_PREPARE,
    CLASS_ONGOING,
    CLASS_OVER,
    CLASS_EXPIRE
}
