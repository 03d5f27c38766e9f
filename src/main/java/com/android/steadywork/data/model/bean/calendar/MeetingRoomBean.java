/*
 * Holds a tenant's meeting room, its size and its bookings on the asked-for day, each booking a
 * RoomOccupationsBean. The room and its bookings are Serializable, so the whole object can go
 * through Java serialization. The booking's four drawing fields are transient and are left out
 * when that happens.
 */
package com.android.steadywork.data.model.bean.calendar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** A meeting room of a tenant and its bookings on the day asked for. */
public class MeetingRoomBean implements Serializable {
    private long id;
    private int tenantId;
    /**
     * Starts as an empty string, so getName returns non-null unless setName is given null.
     */
    private String name = "";
    private int capacity;
    /**
     * Starts empty rather than null, so a room with no bookings can be looped over at once;
     * setRoomOccupations can still put null here.
     */
    private List<RoomOccupationsBean> roomOccupations = new ArrayList<>();

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getTenantId() {
        return tenantId;
    }

    public void setTenantId(int tenantId) {
        this.tenantId = tenantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCapacity() {
        return capacity;
    }

    public void setCapacity(int capacity) {
        this.capacity = capacity;
    }

    public List<RoomOccupationsBean> getRoomOccupations() {
        return roomOccupations;
    }

    public void setRoomOccupations(List<RoomOccupationsBean> roomOccupations) {
        // Keeps the caller's list itself, so later changes to that list show in this room.
        this.roomOccupations = roomOccupations;
    }

    /**
     * One booking: times as "yyyy-MM-dd'T'HH:mm:ss.SSSZ", who booked it; startX..height are where its booker's
     * name was last drawn (MeetingDragView).
     */
    public static class RoomOccupationsBean implements Serializable {
        private String startTime = "";
        private String endTime = "";
        private long createdBy;
        private String createdByName = "";
        /**
         * Being transient, the four layout fields are skipped by Java serialization and read back
         * as 0 on a deserialized copy until they are set again.
         */
        public transient float startX;
        public transient float startY;
        public transient int width;
        public transient int height;

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public long getCreatedBy() {
            return createdBy;
        }

        public void setCreatedBy(long createdBy) {
            this.createdBy = createdBy;
        }

        public String getCreatedByName() {
            return createdByName;
        }

        public void setCreatedByName(String createdByName) {
            this.createdByName = createdByName;
        }
    }
}
