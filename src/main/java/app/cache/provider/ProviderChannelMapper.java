/*
 * Adapts ProviderChannelSource.toRequest to an RxJava Function, so each ProviderChannel from the
 * API becomes a ProviderChannelQuery carrying the source's group, offset and limit.
 */
package app.cache.provider;

import app.cache.provider.ProviderChannelRepository.ProviderChannelSource;

import fm.welvilin.audio.radio.podcast.data.model.ProviderChannel;

import io.reactivex.functions.Function;

public final class ProviderChannelMapper implements Function {
        private final ProviderChannelSource source;

        public ProviderChannelMapper(ProviderChannelSource providerChannelSource) {

            this.source = providerChannelSource;
        }

        @Override
        public final Object apply(Object it) throws Exception {
            return this.source.toRequest((ProviderChannel) it);
        }

}
