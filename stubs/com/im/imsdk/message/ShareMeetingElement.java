/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a meeting invitation. */
package com.im.imsdk.message;

import java.io.Serializable;
import java.util.List;

public class ShareMeetingElement extends MessageBaseElement {
    public static final int TYPE = TYPE_SHARE_MEETING;

    /** The route of its detail page in the enterprise H5 app. */
    public String appRoute;
    public String meetingId;
    public int tenantId;
    public String title;
    public Host host;
    public List<Attendee> attendee;
    public int attendeeCount;
    public String startDate;
    public String endDate;

    public static class Host implements Serializable {
        public String name;
        public String imUserId;

        public String getName() {
            return name;
        }
    }

    public static class Attendee implements Serializable {
        public String name;
        public String imUserId;

        public String getName() {
            return name;
        }
    }
}
