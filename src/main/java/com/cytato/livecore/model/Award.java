package com.cytato.livecore.model;

/**
 * Stars of one target: the lesson award request for a single target.
 */
public class Award {
    /**
     * Unlike AllAward, count here is one object, not a list.
     */
    private CountBean count;

    public CountBean getCount() {
        return count;
    }

    /**
     * The target id and its star count.
     */
    public static class CountBean {
        private int id;
        private int count;

        public int getId() {
            return id;
        }

        public int getCount() {
            return count;
        }
    }
}
