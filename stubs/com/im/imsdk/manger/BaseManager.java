/* Stand-in for the in-house IM SDK (com.im.imsdk): the file server's address, set when the IM starts. */
package com.im.imsdk.manger;

public class BaseManager {
    public static String fileDomain = "";
}
