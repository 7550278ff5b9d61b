package fm.welvilin.meditation.player

import fm.welvilin.meditation.data.model.Config

import io.reactivex.functions.Consumer as g

/**
 * Only forwards the config; applying it is left to the engine's message handling.
 */
class ActiveConfigChangedConsumer(private val active: MeditationEngine.Active) : g<Config> {

    override fun accept(config: Config) {
        // Message 4 hands the changed config to the engine
        active.engine.sendMessage(4, config)
    }

}
