package com.cytato.livecore.model;

import java.util.List;

/**
 * One group of a small class, from the group list request and the "group" room message.
 */
public class SmallClassGroup {
    private int group_id;
    private String group_name;
    /**
     * Null when the group has no user list key.
     */
    private List<GroupUsersBean> group_users;

    public int getGroup_id() {
        return group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public List<GroupUsersBean> getGroup_users() {
        return group_users;
    }

    /**
     * A member of the group; the user id is numeric on the wire.
     */
    public static class GroupUsersBean {
        /**
         * A non-numeric id fails the whole parse; an absent one reads 0.
         */
        private int user_id;

        public int getUser_id() {
            return user_id;
        }
    }
}
