package com.cytato.livecore.model;

import java.util.List;

/**
 * Stars of every student of a lesson: the "all" answer of the lesson award request, and the
 * group award request.
 */
public class AllAward {
    private List<CountBean> count;

    public List<CountBean> getCount() {
        return count;
    }

    /**
     * A student (or group) id and its star count.
     */
    public static class CountBean {
        /**
         * In the lesson answer id is a student id; in the group answer it is a group id.
         */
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
