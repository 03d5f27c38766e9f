/* Stand-in for the in-house IM SDK (com.im.imsdk): the element of a payroll notice. */
package com.im.imsdk.message;

import java.io.Serializable;
import java.util.List;

public class PayrollReminderElement extends MessageBaseElement {
    public static final int TYPE = TYPE_PAYROLL_REMINDER;

    public int dataType;
    /** JSON of a DataContentBean. */
    public String dataContent;
    public String recordId;
    public List<String> receiverList;

    public static class DataContentBean implements Serializable {
        public String title;
    }
}
