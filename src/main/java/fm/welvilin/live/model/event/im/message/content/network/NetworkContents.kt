package fm.welvilin.live.model.event.im.message.content.network

// The chat room's message contents under the package BroadcasterEventHandler imports them from
// (and the imlib messages' metadata names); the classes stand in app.im.event.message.content.typed.
typealias BlockContent = app.im.event.message.content.typed.BlockContent
typealias CallContent = app.im.event.message.content.typed.CallContent
typealias GiftContent = app.im.event.message.content.typed.GiftContent
typealias LeaveContent = app.im.event.message.content.typed.LeaveContent
typealias LikeContent = app.im.event.message.content.typed.LikeContent
typealias TextContent = app.im.event.message.content.typed.TextContent
typealias WelcomeContent = app.im.event.message.content.typed.WelcomeContent
