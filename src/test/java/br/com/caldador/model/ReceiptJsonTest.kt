/*
 * Checks the app's shared Gson from GsonInstanceHolder on receipt models. The first test
 * round-trips a draft through its own asJson output, and the second parses server dates written in
 * three ISO 8601 forms.
 */
package br.com.caldador.model

import br.com.caldador.application.utils.GsonInstanceHolder
import com.selrabex.models.receipt.ReceiptDraftRequest
import com.selrabex.models.receipt.ReceiptResponse
import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Date

class ReceiptJsonTest {

    /**
     * A draft that could not be sent is kept as JSON and read back to be sent again.
     */
    @Test
    fun queuedDraftIsReadBackAsItWasWritten() {
        // Both Dates carry milliseconds (123 and 456), so equality after the round trip holds only
        // if the JSON keeps them.
        val draft = ReceiptDraftRequest("trip-1", Date(1552410300123), Date(1552411200456), -23.55, -46.63, -23.56, -46.64,
            "2019-03-12T17:20:00.000Z", "X12", 1250.0, 900)

        assertEquals(draft, GsonInstanceHolder.getInstance().fromJson(draft.asJson(), ReceiptDraftRequest::class.java))
    }

    @Test
    fun serverDatesAreReadWithOrWithoutMillisecondsAndOffset() {
        val receipt = GsonInstanceHolder.getInstance().fromJson(
            """{"tripId":"trip-1","createdAt":"2019-03-12T17:05:00Z","startDate":"2019-03-12T17:05:00.000Z","endDate":"2019-03-12T14:20:00.000-03:00"}""",
            ReceiptResponse::class.java
        )

        // The form with no milliseconds and the Z form both give 17:05 UTC, 1552410300000 ms.
        assertEquals(1552410300000, receipt.createdAt!!.time)
        assertEquals(1552410300000, receipt.startDate!!.time)
        // 14:20 at -03:00 is 17:20 UTC, 900000 ms after 17:05, so the offset must be applied
        // rather than dropped.
        assertEquals(1552411200000, receipt.endDate!!.time)
    }
}
