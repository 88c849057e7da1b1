/*
 * A Room row for one queued receipt: a generated id, a time, a trip id and the draft's JSON text.
 * DraftQueueRepository_Impl inserts these rows, lists them by time and deletes them.
 */
package br.com.caldador.model;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A receipt request that could not be sent, kept as its JSON until it goes through.
 */
@Entity
public class ReceiptDraft {
    /**
     * Leave id null when adding, and SQLite assigns the next key. Deletion later matches on this
     * id.
     */
    @PrimaryKey(autoGenerate = true)
    private Long id;

    private Long timestamp;

    private String tripId;

    private String receiptDraft;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    public String getTripId() {
        return tripId;
    }

    public void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public String getReceiptDraft() {
        return receiptDraft;
    }

    public void setReceiptDraft(String receiptDraft) {
        this.receiptDraft = receiptDraft;
    }
}
