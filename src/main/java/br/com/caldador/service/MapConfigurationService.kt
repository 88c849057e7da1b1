/*
 * Requests the map configuration from the URL held by SessionRepository and wraps the call as a
 * Single.
 */
package br.com.caldador.service

import android.content.Context
import br.com.caldador.repository.SessionRepository
import com.selrabex.models.responses.MapConfigurationResponse
import com.selrabex.remote.GrowService
import com.selrabex.remote.extensions.enqueueSingleAndReturn
import io.reactivex.Single
import javax.inject.Inject

class MapConfigurationService @Inject internal constructor(
    context: Context,
    private val growService: GrowService
) {

    private val sessionRepository = SessionRepository(context)

    /**
     * The URL is read on each call, so a session change applies to the next request.
     */
    fun configuration(): Single<MapConfigurationResponse> =
        growService.getMapConfiguration(sessionRepository.mapConfigurationUrl()).enqueueSingleAndReturn()

}
