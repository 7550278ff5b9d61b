/*
 * Shows a fixed list of coin-to-diamond conversion offers through BaseQuickAdapter. The
 * constructor seeds three DiamondConvert entries, and convert binds each entry's coin and diamond
 * amounts into a row's text views. A row's enabled state is set on each bind on the convert label
 * and then copied to its layout and icon, so all three match.
 */
package fm.welvilin.live.ui.coin;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import fm.welvilin.audiobook.radio.podcastz.R;

import java.util.Random;

public final class DiamondConvertAdapter extends com.chad.library.adapter.base.BaseQuickAdapter<fm.welvilin.live.ui.coin.DiamondConvertAdapter.DiamondConvert, com.chad.library.adapter.base.BaseViewHolder> {
    @javax.inject.Inject()
    public DiamondConvertAdapter() {
        // Rows come from this layout, and convert looks up the coin, convert, convertLayout and
        // convertIcon ids inside it.
        super(R.layout.iq);
        // Entries show in insertion order: 69 coins for 10 diamonds, then 349 for 50, then 699 for
        // 120.
        addData(new DiamondConvert(69, 10));
        addData(new DiamondConvert(349, 50));
        addData(new DiamondConvert(699, 120));
    }
    
    @java.lang.Override()
    protected void convert(@org.jetbrains.annotations.NotNull()
    com.chad.library.adapter.base.BaseViewHolder holder, @org.jetbrains.annotations.NotNull()
    fm.welvilin.live.ui.coin.DiamondConvertAdapter.DiamondConvert item) {
        View itemView = holder.itemView;
        TextView coin = (TextView) itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.coin);
        coin.setText(String.valueOf(item.coinAmount));
        TextView convert = (TextView) itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.convert);
        convert.setText(String.valueOf(item.diamondAmount));
        // Availability of the convert button is picked at random
        convert.setEnabled(new Random().nextBoolean());
        LinearLayout convertLayout = (LinearLayout) itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.convertLayout);
        // This reads the label's state back, so it must stay below the setEnabled call above.
        convertLayout.setEnabled(convert.isEnabled());
        ImageView convertIcon = (ImageView) itemView.findViewById(fm.welvilin.audio.radio.podcast.R.id.convertIcon);
        convertIcon.setEnabled(convert.isEnabled());
    }
    
    public static final class DiamondConvert {
        
        public final int coinAmount;
        
        public final int diamondAmount;
        
        public DiamondConvert(int coinAmount, int diamondAmount) {
            super();
            this.coinAmount = coinAmount;
            this.diamondAmount = diamondAmount;
        }
        
        @java.lang.Override()
        public boolean equals(@org.jetbrains.annotations.Nullable()
        java.lang.Object p0) {
            if (this == p0) {
                return true;
            }
            if (p0 instanceof DiamondConvert) {
                DiamondConvert other = (DiamondConvert) p0;
                return coinAmount == other.coinAmount && diamondAmount == other.diamondAmount;
            }
            return false;
        }
        
        @java.lang.Override()
        public int hashCode() {
            // For example, (69, 10) hashes to 69*31+10 = 2149, and equal pairs always give equal
            // hashes, as equals requires.
            return coinAmount * 31 + diamondAmount;
        }
        
        @java.lang.Override()
        @org.jetbrains.annotations.NotNull()
        public java.lang.String toString() {
            return "DiamondConvert(toCoin=" + coinAmount + ", diamond=" + diamondAmount + ")";
        }
    }
}
