/*
 * Lists message kinds, each tied to a fixed string key.
 */
package br.com.caldador.service.api.responses

/**
 * The keys differ for every constant, so a key maps back to at most one constant.
 */
enum class MessageType(val key: String) {
    STUCK_ERROR("stuckLockErrorMessage"),
    TIMEOUT("unlockTimeoutMessage"),
    OUT_OF_AREA_ALL_MESSAGE("outOfAreaAllMessage"),
    OUT_OF_AREA_BIKE_MESSAGE("outOfAreaBikeMessage"),
    OUT_OF_AREA_SCOOTER_MESSAGE("outOfAreaScooterMessage"),
    OUT_OF_AREA_EBIKE_MESSAGE("outOfAreaEbikeMessage"),
    UNLOCK_UNKNOWN_ERROR_MESSAGE("unlockUnknownErrorMessage")
}
