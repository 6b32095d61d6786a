package com.cytato.livecore.model;

import java.util.List;

/**
 * Answer of the group-class join request: the group the student was put in.
 */
public class DividerGroupInfo {
    private GroupBean group;

    public GroupBean getGroup() {
        return group;
    }

    /**
     * A group and its members; flag is set to 1 when the group comes from the local cache.
     */
    public static class GroupBean {
        private int group_id;
        private String group_name;
        /** 1 for the first member who entered the group. */
        private int inner_seq_id;
        private int flag;
        private List<GroupUsersBean> group_users;

        public int getGroup_id() {
            return group_id;
        }

        public String getGroup_name() {
            return group_name;
        }

        public int getInner_seq_id() {
            return inner_seq_id;
        }

        /**
         * The only setter: the other fields come from the answer, and the flag from the code that
         * caches it.
         */
        public void setFlag(int flag) {
            this.flag = flag;
        }

        public List<GroupUsersBean> getGroup_users() {
            return group_users;
        }

        public static class GroupUsersBean {
            /**
             * A member's user id, the only member data the group holds.
             */
            private int user_id;

            public int getUser_id() {
                return user_id;
            }
        }
    }
}
