package app.bridge

/** [channel.ChannelInfo] under the name AgreementUrls uses. */
typealias ChannelInfo = channel.ChannelInfo
