/*
 * Wires click handling for PersonalFragment. The constructor looks up nineteen required views in
 * the given root view and keeps each one in a field. Each view's clicks go through a debouncing
 * listener to the fragment's single onClick(View) method, which receives the clicked view.
 * unbind() reverses this: it detaches every listener and drops the references, so the views stop
 * holding the fragment. The constructor must run on the UI thread before any click can reach the
 * fragment, and unbind() may run only once after it.
 */
package fm.welvilin.audio.radio.podcast.ui.personal;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import fm.welvilin.audiobook.radio.podcastz.R;

public final class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the clicks. unbind() sets it to null, and that null is how a second
   * unbind() call is detected.
   */
  public PersonalFragment target;

  /**
   * Each view field is kept only so that unbind() can remove the listener that was set on that
   * same view. Nothing else reads these fields.
   */
  public View viewAbq;

  public View viewAbr;

  public View viewA96;

  public View viewAia;

  public View viewAe3;

  public View viewAi3;

  public View viewW4;

  public View viewN;

  public View viewAcc;

  public View viewAd3;

  public View viewAu7;

  public View viewAu8;

  public View viewAm;

  public View viewAee;

  public View viewA2w;

  public View viewT1;

  public View viewU9;

  public View viewA1z;

  public View viewAv3;

  /**
   * Every lookup uses findRequiredView, so if any of these ids is missing from source, the
   * constructor throws IllegalStateException with a message naming the 'onClick' binding. Views
   * bound before the failing one already have their listeners set at that point.
   */
  @UiThread
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.abq, "method 'onClick'");
    viewAbq = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that arrive before it re-enables itself
    // on the main thread. A quick burst of taps, even across different debounced views, therefore
    // produces one onClick call instead of several.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every binding forwards to the same handler. p0 is the clicked view, and it is the only
        // thing that tells these nineteen bindings apart inside onClick.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.abr, "method 'onClick'");
    viewAbr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a96, "method 'onClick'");
    viewA96 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aia, "method 'onClick'");
    viewAia = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ae3, "method 'onClick'");
    viewAe3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ai3, "method 'onClick'");
    viewAi3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.w4, "method 'onClick'");
    viewW4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.n, "method 'onClick'");
    viewN = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.acc, "method 'onClick'");
    viewAcc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ad3, "method 'onClick'");
    viewAd3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.au7, "method 'onClick'");
    viewAu7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.au8, "method 'onClick'");
    viewAu8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.am_, "method 'onClick'");
    viewAm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.aee, "method 'onClick'");
    viewAee = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a2w, "method 'onClick'");
    viewA2w = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.t1, "method 'onClick'");
    viewT1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.u9, "method 'onClick'");
    viewU9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.a1z, "method 'onClick'");
    viewA1z = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.av3, "method 'onClick'");
    viewAv3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The anonymous listeners capture target, so each listener is set to null before its field is
   * cleared. This keeps a view hierarchy that outlives the binding from holding on to the
   * fragment.
   */
  @Override
  public void unbind() {
    // Only one unbind per binding is allowed: the first call nulls target, so any later call
    // throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewAbq.setOnClickListener(null);
    viewAbq = null;
    viewAbr.setOnClickListener(null);
    viewAbr = null;
    viewA96.setOnClickListener(null);
    viewA96 = null;
    viewAia.setOnClickListener(null);
    viewAia = null;
    viewAe3.setOnClickListener(null);
    viewAe3 = null;
    viewAi3.setOnClickListener(null);
    viewAi3 = null;
    viewW4.setOnClickListener(null);
    viewW4 = null;
    viewN.setOnClickListener(null);
    viewN = null;
    viewAcc.setOnClickListener(null);
    viewAcc = null;
    viewAd3.setOnClickListener(null);
    viewAd3 = null;
    viewAu7.setOnClickListener(null);
    viewAu7 = null;
    viewAu8.setOnClickListener(null);
    viewAu8 = null;
    viewAm.setOnClickListener(null);
    viewAm = null;
    viewAee.setOnClickListener(null);
    viewAee = null;
    viewA2w.setOnClickListener(null);
    viewA2w = null;
    viewT1.setOnClickListener(null);
    viewT1 = null;
    viewU9.setOnClickListener(null);
    viewU9 = null;
    viewA1z.setOnClickListener(null);
    viewA1z = null;
    viewAv3.setOnClickListener(null);
    viewAv3 = null;
  }
}
