package fm.welvilin.audio.radio.podcast.ui.download

/**
 * What the downloads page's tag menu items reach through their owner (owner.outer.outer.activity, the
 * captures of the menu's nested builders): the downloads page the menu belongs to.
 */
class TagPopupMenuState(activity: DownloadedActivity) {
    @JvmField val outer = Section(activity)

    /** The menu's section, inside the menu built for the page. */
    class Section(activity: DownloadedActivity) {
        @JvmField val outer = Menu(activity)
    }

    /** The menu built for the page. */
    class Menu(@JvmField val activity: DownloadedActivity)
}
