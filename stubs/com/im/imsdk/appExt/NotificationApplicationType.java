/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the enterprise applications whose notices come
 * as a chat named after the application; the type numbers are those of ApplicationType.
 */
package com.im.imsdk.appExt;

public enum NotificationApplicationType {
    Unknow(0), Schedule(1), Attendance(2), Approval(3), Notice(4), CloudDrive(5), Performance(6),
    Payroll(7), Report(8), FlowInstance(9);

    private final int type;

    NotificationApplicationType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static NotificationApplicationType fromType(int type) {
        for (NotificationApplicationType value : values()) {
            if (value.type == type) {
                return value;
            }
        }
        return Unknow;
    }
}
