package com.cytato.livecore.model;

import java.util.List;

/**
 * "group": the groups of a small class; first is true when they are announced the first time.
 */
public class SmallClassGroupCmd {
    private List<SmallClassGroup> data;
    /**
     * Reads false when the key is missing, the same as a later announcement.
     */
    private boolean first;

    public List<SmallClassGroup> getData() {
        return data;
    }

    public boolean isFirst() {
        return first;
    }
}
