/*
 * Tracks the IMAP operations behind loading a mail list. It has five single slots, for search,
 * folder info, identity, flags and message fetch, plus two insertion-ordered sets that hold any
 * number of diagnostic content and header fetches. The sets are final and handed out live by their
 * getters, so callers add and remove entries directly. cancelAll stops everything tracked and
 * leaves every slot and both sets empty. clearReferences empties only the five slots and never
 * touches the sets, so diagnostic operations stay tracked until cancelAll.
 */
package com.android.steadywork.email.original.presentation.viewmodel;

import androidx.compose.runtime.internal.StabilityInferred;

import com.libmailcore.IMAPFetchContentOperation;
import com.libmailcore.IMAPFetchMessagesOperation;
import com.libmailcore.IMAPFolderInfoOperation;
import com.libmailcore.IMAPIdentityOperation;
import com.libmailcore.IMAPSearchOperation;
import com.libmailcore.Operation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

@StabilityInferred(parameters = 0)
public final class MailListLoadOperations {

    public static final int $stable = 8;

    @Nullable
    private IMAPSearchOperation mailboxSearchOperation;

    @Nullable
    private IMAPFolderInfoOperation folderInfoOperation;

    @Nullable
    private IMAPIdentityOperation identityOperation;

    @Nullable
    private IMAPFetchMessagesOperation flagsOperation;

    @Nullable
    private IMAPFetchMessagesOperation fetchOperation;

    /**
     * LinkedHashSet ignores an operation added twice and keeps insertion order, so cancelAll
     * cancels these in the order they were added.
     */
    @NotNull
    private final Set<IMAPFetchContentOperation> diagnosticOperations = new LinkedHashSet<>();

    @NotNull
    private final Set<IMAPFetchMessagesOperation> diagnosticHeaderOperations = new LinkedHashSet<>();

    public final void cancelAll() {
        // The message fetch is cancelled first, before the diagnostic sets and the remaining
        // slots.
        IMAPFetchMessagesOperation operation = this.fetchOperation;
        if (operation != null) {
            operation.cancel();
        }
        // The order is copy, then clear, then cancel. Cancelling from the copy means that a change
        // to the set during a cancel, such as a removal by a callback, cannot disturb the loop. An
        // operation added while cancelling lands in the already-cleared set and stays tracked.
        List<IMAPFetchContentOperation> previousDiagnosticOperations = CollectionsKt.toList(this.diagnosticOperations);
        this.diagnosticOperations.clear();
        Iterator<IMAPFetchContentOperation> contentIterator = previousDiagnosticOperations.iterator();
        while (contentIterator.hasNext()) {
            contentIterator.next().cancel();
        }
        // Same copy, clear and cancel sequence for header fetches. With an empty set, the loop
        // does nothing.
        List<IMAPFetchMessagesOperation> previousDiagnosticHeaderOperations = CollectionsKt.toList(this.diagnosticHeaderOperations);
        this.diagnosticHeaderOperations.clear();
        Iterator<IMAPFetchMessagesOperation> headerIterator = previousDiagnosticHeaderOperations.iterator();
        while (headerIterator.hasNext()) {
            headerIterator.next().cancel();
        }
        Operation currentFlags = this.flagsOperation;
        if (currentFlags != null) {
            currentFlags.cancel();
        }
        Operation currentMailboxSearch = this.mailboxSearchOperation;
        if (currentMailboxSearch != null) {
            currentMailboxSearch.cancel();
        }
        Operation currentFolderInfo = this.folderInfoOperation;
        if (currentFolderInfo != null) {
            currentFolderInfo.cancel();
        }
        Operation currentIdentity = this.identityOperation;
        if (currentIdentity != null) {
            currentIdentity.cancel();
        }
        // Nulls the five slots so a repeat call cancels nothing twice. Both sets were already
        // emptied above.
        clearReferences();
    }

    /**
     * Cancels nothing and leaves diagnosticOperations and diagnosticHeaderOperations as they are.
     * Only cancelAll removes set entries here.
     */
    public final void clearReferences() {
        this.fetchOperation = null;
        this.flagsOperation = null;
        this.mailboxSearchOperation = null;
        this.folderInfoOperation = null;
        this.identityOperation = null;
    }

    @NotNull
    public final Set<IMAPFetchMessagesOperation> getDiagnosticHeaderOperations() {
        // Returns the live set, not a copy, so entries the caller adds are what cancelAll later
        // cancels.
        return this.diagnosticHeaderOperations;
    }

    @NotNull
    public final Set<IMAPFetchContentOperation> getDiagnosticOperations() {
        return this.diagnosticOperations;
    }

    @Nullable
    public final IMAPFetchMessagesOperation getFetchOperation() {
        return this.fetchOperation;
    }

    @Nullable
    public final IMAPFetchMessagesOperation getFlagsOperation() {
        return this.flagsOperation;
    }

    @Nullable
    public final IMAPFolderInfoOperation getFolderInfoOperation() {
        return this.folderInfoOperation;
    }

    @Nullable
    public final IMAPIdentityOperation getIdentityOperation() {
        return this.identityOperation;
    }

    @Nullable
    public final IMAPSearchOperation getMailboxSearchOperation() {
        return this.mailboxSearchOperation;
    }

    public final void setFetchOperation(@Nullable IMAPFetchMessagesOperation operation) {
        // Replaces the slot without cancelling a previous fetch, which is then no longer reachable
        // through cancelAll.
        this.fetchOperation = operation;
    }

    public final void setFlagsOperation(@Nullable IMAPFetchMessagesOperation operation) {
        this.flagsOperation = operation;
    }

    public final void setFolderInfoOperation(@Nullable IMAPFolderInfoOperation operation) {
        this.folderInfoOperation = operation;
    }

    public final void setIdentityOperation(@Nullable IMAPIdentityOperation operation) {
        this.identityOperation = operation;
    }

    public final void setMailboxSearchOperation(@Nullable IMAPSearchOperation operation) {
        this.mailboxSearchOperation = operation;
    }
}
