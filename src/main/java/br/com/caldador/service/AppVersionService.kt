/*
 * Builds an Update from four remote-config values, reading them fresh on each call; null strings
 * become empty through orEmpty.
 */
package br.com.caldador.service

import br.com.caldador.model.Update
import br.com.caldador.repository.RemoteConfigRepository

internal object AppVersionService {

    fun getUpdate(): Update {
        val remoteConfig = RemoteConfigRepository.remoteConfig()
        return Update(
            block = remoteConfig.getBoolean("update_block") or false,
            message = remoteConfig.getString("update_message").orEmpty(),
            action = remoteConfig.getString("update_action").orEmpty(),
            buttonText = remoteConfig.getString("update_button_text").orEmpty()
        )
    }

}
