package com.cytato.livecore;

import com.cytato.livecore.model.RoomLevelConfigInfo;
import com.cytato.livecore.model.SmallClassGroup;
import com.cytato.livecore.model.UploadLogFileInfo;
import com.cytato.livecore.model.UserLevelConfigInfo;
import com.cytato.livecore.model.WcrClassJoinInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State of one room shared by the room and its view models: the join info, the user and room
 * configs fetched on entry, the message channel host, the log upload switch and the small-class
 * groups.
 */
public class WcrContext {

    private WcrClassJoinInfo classJoinInfo;
    private UserLevelConfigInfo userLevelConfigInfo;
    private RoomLevelConfigInfo roomConfigInfo;
    private UploadLogFileInfo uploadLogFileInfo;
    private String channelHost;
    private boolean is51plan;
    private List<SmallClassGroup> smallClassGroups;
    /**
     * User id to group id, rebuilt from smallClassGroups whenever they are set.
     */
    private Map<Integer, Integer> smallClassGroupsMap;

    public WcrClassJoinInfo getClassJoinInfo() {
        return classJoinInfo;
    }

    public void setClassJoinInfo(WcrClassJoinInfo classJoinInfo) {
        this.classJoinInfo = classJoinInfo;
    }

    public UserLevelConfigInfo getUserLevelConfigInfo() {
        return userLevelConfigInfo;
    }

    public void setUserLevelConfigInfo(UserLevelConfigInfo userLevelConfigInfo) {
        this.userLevelConfigInfo = userLevelConfigInfo;
    }

    public RoomLevelConfigInfo getRoomConfigInfo() {
        return roomConfigInfo;
    }

    public void setRoomConfigInfo(RoomLevelConfigInfo roomConfigInfo) {
        this.roomConfigInfo = roomConfigInfo;
    }

    public UploadLogFileInfo getUploadLogFileInfo() {
        return uploadLogFileInfo;
    }

    public void setUploadLogFileInfo(UploadLogFileInfo uploadLogFileInfo) {
        this.uploadLogFileInfo = uploadLogFileInfo;
    }

    public String getChannelHost() {
        return channelHost;
    }

    public void setChannelHost(String channelHost) {
        this.channelHost = channelHost;
    }

    public boolean isIs51plan() {
        return is51plan;
    }

    public List<SmallClassGroup> getSmallClassGroups() {
        return smallClassGroups;
    }

    /**
     * Keeps the groups and maps each member's user id to its group id; a user listed in two groups
     * ends up in the later one.
     */
    public void setSmallClassGroups(List<SmallClassGroup> smallClassGroups) {
        this.smallClassGroups = smallClassGroups;
        // A null list clears the map too, so getSmallClassGroupsMap() returns null rather than an
        // empty map.
        if (smallClassGroups == null) {
            smallClassGroupsMap = null;
            return;
        }
        // The previous map stays in place until the new one is complete.
        Map<Integer, Integer> map = new HashMap<>();
        for (SmallClassGroup group : smallClassGroups) {
            // Null groups and groups without a member list are skipped; an empty list adds no
            // entries.
            if (group == null || group.getGroup_users() == null) {
                continue;
            }
            for (SmallClassGroup.GroupUsersBean user : group.getGroup_users()) {
                // For example, groups 3 {7, 8} and 5 {8} give {7 -> 3, 8 -> 5}.
                map.put(user.getUser_id(), group.getGroup_id());
            }
        }
        smallClassGroupsMap = map;
    }

    /**
     * Null before the first setSmallClassGroups call, and after a call with null.
     */
    public Map<Integer, Integer> getSmallClassGroupsMap() {
        return smallClassGroupsMap;
    }
}
