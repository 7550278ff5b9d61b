/*
 * Forwards a tap on one of the three plan cards on a premium page to the page adapter's
 * PageListener. The index chooses the product id, and the listener also receives the tapped view
 * and the two other cards so it can restyle all three. CustomPagerAdapter.instantiateItem creates
 * one instance per card. Indices 0–2 serve the first page's one-month, yearly and three-month
 * cards, and 3–5 serve the second page's pro versions.
 */
package fm.welvilin.audio.radio.podcast.ui.iap;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
   /**
    * Fixed selector from 0 to 5 that decides which product id onClick reports.
    */
   public final int index;
   /**
    * Pager page the card sits on; passed through so the listener knows which page's selection to
    * remember.
    */
   public final int position;
   /**
    * Must be a NewPremiumFragment.CustomPagerAdapter, because onClick casts it to read its
    * listener.
    */
   public final Object adapter;
   /**
    * The first of the two sibling cards; the listener shrinks it when another card is picked.
    */
   public final Object viewA;
   public final Object viewB;

   public ItemClickListener(int index, int position, Object adapter, Object viewA, Object viewB) {
      this.index = index;
      this.position = position;
      this.adapter = adapter;
      this.viewA = viewA;
      this.viewB = viewB;
   }

   @Override
   public final void onClick(View view) {
      // Every case passes the card that was actually tapped as the first view and the two siblings
      // after it. Only the product id string differs between cases.
      switch (this.index) {
         case 0: {
            NewPremiumFragment.PageListener listener = ((NewPremiumFragment.CustomPagerAdapter) this.adapter).listener;
            View year = (View) this.viewA;
            View three = (View) this.viewB;
            listener.onPremiumItemClick(view, year, three, "welvilin.premium.p1m.0420", this.position);
            return;
         }
         case 1: {
            NewPremiumFragment.PageListener listener = ((NewPremiumFragment.CustomPagerAdapter) this.adapter).listener;
            View one = (View) this.viewA;
            View three = (View) this.viewB;
            listener.onPremiumItemClick(view, one, three, "welvilin.premium.p1y.0420", this.position);
            return;
         }
         case 2: {
            NewPremiumFragment.PageListener listener = ((NewPremiumFragment.CustomPagerAdapter) this.adapter).listener;
            View one = (View) this.viewA;
            View year = (View) this.viewB;
            listener.onPremiumItemClick(view, one, year, "welvilin.premium.p3m.0420", this.position);
            return;
         }
         case 3: {
            NewPremiumFragment.PageListener listener = ((NewPremiumFragment.CustomPagerAdapter) this.adapter).listener;
            View year = (View) this.viewA;
            View three = (View) this.viewB;
            listener.onPremiumItemClick(view, year, three, "welvilin.premium.pro.p1m.0420", this.position);
            return;
         }
         case 4: {
            NewPremiumFragment.PageListener listener = ((NewPremiumFragment.CustomPagerAdapter) this.adapter).listener;
            View one = (View) this.viewA;
            View three = (View) this.viewB;
            listener.onPremiumItemClick(view, one, three, "welvilin.premium.pro.p1y.0420", this.position);
            return;
         }
         case 5: {
            NewPremiumFragment.PageListener listener = ((NewPremiumFragment.CustomPagerAdapter) this.adapter).listener;
            View one = (View) this.viewA;
            View year = (View) this.viewB;
            listener.onPremiumItemClick(view, one, year, "welvilin.premium.pro.p3m.0420", this.position);
            return;
         }
         default:
            throw null;
      }
   }
}
