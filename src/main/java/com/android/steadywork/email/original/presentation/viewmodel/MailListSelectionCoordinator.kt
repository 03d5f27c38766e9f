/*
 * Tracks mail list selection without holding any state: every change reads the current key set
 * through one function and hands the next set to another. Apart from toggle, updates publish only
 * when the set actually changes.
 */
package com.android.steadywork.email.original.presentation.viewmodel

class MailListSelectionCoordinator(
    private val selectedKeys: () -> Set<MailKey>,
    private val publishSelection: (Set<MailKey>) -> Unit
) {
    fun toggle(row: MailListRow) {
        val key = MailKey.from(row)
        val current = selectedKeys()
        publishSelection(if (key in current) current - key else current + key)
    }

    fun setSelected(row: MailListRow, selected: Boolean) {
        val key = MailKey.from(row)
        val current = selectedKeys()
        val next = if (selected) current + key else current - key
        // Skips publishing when nothing changed, e.g. deselecting a row that was not selected.
        if (next != current) {
            publishSelection(next)
        }
    }

    fun setAllSelected(rows: List<MailListRow>, selected: Boolean) {
        val targetKeys = rows.map(MailKey::from).toSet()
        val current = selectedKeys()
        // Union and difference leave keys from rows outside this list as they were.
        val next = if (selected) current + targetKeys else current - targetKeys
        if (next != current) {
            publishSelection(next)
        }
    }

    fun remove(row: MailListRow) {
        val current = selectedKeys()
        val next = current - MailKey.from(row)
        if (next != current) {
            publishSelection(next)
        }
    }

    fun clear() {
        if (selectedKeys().isNotEmpty()) {
            publishSelection(emptySet())
        }
    }

    fun selectedRows(rows: List<MailListRow>): List<MailListRow> {
        val currentKeys = selectedKeys()
        // The result keeps the order of rows, not the order of the key set.
        return rows.filter { MailKey.from(it) in currentKeys }
    }
}
