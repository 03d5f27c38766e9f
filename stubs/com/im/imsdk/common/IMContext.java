/*
 * Stand-in for the in-house IM SDK (com.im.imsdk): the application context the SDK runs in, taken
 * from the running application. A new application (a new process) starts the SDK afresh: no
 * login, conversations or local messages, and a fresh connection to the stand-in IM server.
 */
package com.im.imsdk.common;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.im.imsdk.conversation.ConversationManager;
import com.im.imsdk.mapping.TenantImUserIdMapping;
import com.im.imsdk.message.MessageCenter;
import com.im.imsdk.server.ImServer;

public class IMContext {
    private static final IMContext INSTANCE = new IMContext();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private Application application;

    public static IMContext getInstance() {
        return INSTANCE;
    }

    public Context getApplicationContext() {
        ensureStarted();
        return application;
    }

    /**
     * Starts the SDK for the running application, once per application. The application is asked for
     * before the lock is taken (and not again while starting), as the host holds its own lock while it
     * creates an application that starts the SDK.
     */
    public void ensureStarted() {
        if (Thread.holdsLock(this)) {
            return;
        }
        Application current = currentApplication();
        synchronized (this) {
            if (current == null || current == application) {
                return;
            }
            application = current;
            TenantImUserIdMapping.clear();
            ConversationManager.getInstance().reset();
            MessageCenter.getInstance().reset();
            ImServer.getInstance().start();
        }
    }

    @SuppressLint("PrivateApi")
    private static Application currentApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    /** Runs the callback on the main thread, as the SDK delivers every result. */
    public static void runOnMain(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            MAIN.post(runnable);
        }
    }
}
