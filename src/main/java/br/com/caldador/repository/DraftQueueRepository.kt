package br.com.caldador.repository

import br.com.caldador.model.ReceiptDraft

/**
 * Receipt drafts waiting to be sent; remove returns the number of rows deleted.
 */
interface DraftQueueRepository {
    fun add(draft: ReceiptDraft)
    fun listAll(): List<ReceiptDraft>
    fun remove(draft: ReceiptDraft): Int
}
