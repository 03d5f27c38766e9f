/*
 * Keeps one slot for each kind of list action, and each slot holds the IMAP operation currently
 * running for that action, so a screen can stop them all at once. Each setter replaces its slot
 * without cancelling what was there, so a caller starting a new operation of the same kind must
 * cancel the old one itself if it should stop. cancelAll cancels every non-null slot and then
 * empties them all. clearReferences only empties the slots and leaves running operations going.
 * Mark-all-read uses two slots of different types: a search operation and a plain operation.
 */
package com.android.steadywork.email.original.presentation.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

import com.libmailcore.IMAPOperation;
import com.libmailcore.IMAPSearchOperation;
import com.libmailcore.Operation;

import org.jetbrains.annotations.Nullable;

/**
 * All slots start null, and null means no tracked operation of that kind.
 */
@StabilityInferred(parameters = 0)
public final class MailListActionOperations {

    public static final int $stable = 8;

    @Nullable
    private IMAPSearchOperation markAllReadSearchOperation;

    @Nullable
    private IMAPOperation markAllReadOperation;

    @Nullable
    private IMAPOperation markOperation;

    @Nullable
    private IMAPOperation deleteOperation;

    @Nullable
    private IMAPOperation moveOperation;

    @Nullable
    private IMAPOperation unstarBeforeMoveOperation;

    @Nullable
    private IMAPOperation expungeOperation;

    @Nullable
    private IMAPOperation folderOperation;

    public final void cancelAll() {
        // Each slot is read once into a local, so the null check and the cancel act on the same
        // object. The eight blocks run in field order and do not depend on each other.
        Operation currentMarkAllReadSearch = this.markAllReadSearchOperation;
        if (currentMarkAllReadSearch != null) {
            currentMarkAllReadSearch.cancel();
        }
        Operation currentMarkAllRead = this.markAllReadOperation;
        if (currentMarkAllRead != null) {
            currentMarkAllRead.cancel();
        }
        Operation currentMark = this.markOperation;
        if (currentMark != null) {
            currentMark.cancel();
        }
        Operation currentDelete = this.deleteOperation;
        if (currentDelete != null) {
            currentDelete.cancel();
        }
        Operation currentMove = this.moveOperation;
        if (currentMove != null) {
            currentMove.cancel();
        }
        Operation currentUnstarBeforeMove = this.unstarBeforeMoveOperation;
        if (currentUnstarBeforeMove != null) {
            currentUnstarBeforeMove.cancel();
        }
        Operation currentExpunge = this.expungeOperation;
        if (currentExpunge != null) {
            currentExpunge.cancel();
        }
        Operation currentFolder = this.folderOperation;
        if (currentFolder != null) {
            currentFolder.cancel();
        }
        // Emptying the slots after cancelling means a second cancelAll finds only nulls and does
        // nothing. It also means the cancelled operations are no longer held here.
        clearReferences();
    }

    /**
     * Sets all eight slots to null without cancelling anything, so any operation still running
     * keeps running untracked.
     */
    public final void clearReferences() {
        this.markAllReadSearchOperation = null;
        this.markAllReadOperation = null;
        this.markOperation = null;
        this.deleteOperation = null;
        this.moveOperation = null;
        this.unstarBeforeMoveOperation = null;
        this.expungeOperation = null;
        this.folderOperation = null;
    }

    @Nullable
    public final IMAPOperation getDeleteOperation() {
        return this.deleteOperation;
    }

    @Nullable
    public final IMAPOperation getExpungeOperation() {
        return this.expungeOperation;
    }

    @Nullable
    public final IMAPOperation getFolderOperation() {
        return this.folderOperation;
    }

    @Nullable
    public final IMAPOperation getMarkAllReadOperation() {
        return this.markAllReadOperation;
    }

    @Nullable
    public final IMAPSearchOperation getMarkAllReadSearchOperation() {
        return this.markAllReadSearchOperation;
    }

    @Nullable
    public final IMAPOperation getMarkOperation() {
        return this.markOperation;
    }

    @Nullable
    public final IMAPOperation getMoveOperation() {
        return this.moveOperation;
    }

    @Nullable
    public final IMAPOperation getUnstarBeforeMoveOperation() {
        return this.unstarBeforeMoveOperation;
    }

    /**
     * Overwrites the slot. A previous operation is neither cancelled nor returned, so read it with
     * getDeleteOperation first if it must be stopped.
     */
    public final void setDeleteOperation(@Nullable IMAPOperation operation) {
        this.deleteOperation = operation;
    }

    public final void setExpungeOperation(@Nullable IMAPOperation operation) {
        this.expungeOperation = operation;
    }

    public final void setFolderOperation(@Nullable IMAPOperation operation) {
        this.folderOperation = operation;
    }

    public final void setMarkAllReadOperation(@Nullable IMAPOperation operation) {
        this.markAllReadOperation = operation;
    }

    /**
     * Takes an IMAPSearchOperation, unlike the other setters, which take a plain IMAPOperation.
     */
    public final void setMarkAllReadSearchOperation(@Nullable IMAPSearchOperation operation) {
        this.markAllReadSearchOperation = operation;
    }

    public final void setMarkOperation(@Nullable IMAPOperation operation) {
        this.markOperation = operation;
    }

    public final void setMoveOperation(@Nullable IMAPOperation operation) {
        this.moveOperation = operation;
    }

    public final void setUnstarBeforeMoveOperation(@Nullable IMAPOperation operation) {
        this.unstarBeforeMoveOperation = operation;
    }
}
