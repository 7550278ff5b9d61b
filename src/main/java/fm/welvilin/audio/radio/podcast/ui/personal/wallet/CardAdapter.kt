package fm.welvilin.audio.radio.podcast.ui.personal.wallet

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletInfo
import fm.welvilin.audio.radio.podcast.data.model.wallet.WalletType
import fm.welvilin.audiobook.radio.podcastz.R
import javax.inject.Inject

/**
 * The wallet detail page's token cards, BOX then ETH (the page's position 0 and 1): each shows its
 * token, the wallet's balance of it and the wallet address of [walletInfo] once it is loaded.
 */
class CardAdapter @Inject constructor() : RecyclerView.Adapter<CardAdapter.CardHolder>() {

    var walletInfo: WalletInfo? = null

    class CardHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun getItemCount(): Int = WalletType.values().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardHolder =
            CardHolder(LayoutInflater.from(parent.context).inflate(R.layout.wallet_item_card, parent, false))

    override fun onBindViewHolder(holder: CardHolder, position: Int) {
        val type = WalletType.values()[position].type
        holder.itemView.findViewById<TextView>(R.id.wallet_type).text = type
        holder.itemView.findViewById<TextView>(R.id.balance).text = walletInfo?.balances?.let { "${it.balanceOf(type)} $type" } ?: ""
        holder.itemView.findViewById<TextView>(R.id.address).text = walletInfo?.address?.address ?: ""
    }
}
