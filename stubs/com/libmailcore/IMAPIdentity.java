// Stand-in for MailCore2's com.libmailcore.IMAPIdentity: the client identity a session may announce (IMAP ID).
package com.libmailcore;

import java.util.LinkedHashMap;
import java.util.Map;

public class IMAPIdentity {
    final Map<String, String> info = new LinkedHashMap<>();

    public void setName(String name) { info.put("name", name); }
    public void setVendor(String vendor) { info.put("vendor", vendor); }
    public void setVersion(String version) { info.put("version", version); }
    public void setInfoForKey(String key, String value) { info.put(key, value); }
}
