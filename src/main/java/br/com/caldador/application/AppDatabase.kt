package br.com.caldador.application

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import br.com.caldador.model.Position
import br.com.caldador.model.ReceiptDraft
import br.com.caldador.model.Request
import br.com.caldador.repository.DraftQueueRepository
import br.com.caldador.repository.RequestsRepository
import br.com.caldador.repository.TripPathRepository

/**
 * Requests queued while offline, the path of the current trip and receipts waiting to be sent.
 * Queries run off the main thread.
 */
@Database(entities = [Request::class, Position::class, ReceiptDraft::class], version = 11)
abstract class AppDatabase : RoomDatabase() {
    abstract fun requestQueue(): RequestsRepository

    abstract fun tripPathRepository(): TripPathRepository

    abstract fun draftQueueRepository(): DraftQueueRepository

    companion object : SingletonHolder<AppDatabase, Context>({ context ->
        Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "grow.db").build()
    })
}
