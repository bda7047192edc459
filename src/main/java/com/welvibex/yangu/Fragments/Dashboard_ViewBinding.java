/*
 * Connects a Dashboard instance to its inflated layout. For each of thirteen ids, it looks up the
 * required view, casts it into the matching Dashboard field, and attaches a debouncing click
 * listener that forwards to Dashboard.onViewClicked. Each view is also kept in a private field so
 * unbind can detach its listener later. Dashboard gets one of these from ButterKnife.bind in
 * onCreateContentView and calls unbind from onDestroyView. After unbind, the fields on both sides
 * are null and a second unbind throws.
 */
package com.welvibex.yangu.Fragments;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvibex.yangu.R;

public class Dashboard_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is also how a repeated unbind is detected.
   */
  private Dashboard target;

  /**
   * These views carry listeners. They are kept apart from the target's fields so their listeners
   * can still be removed after unbind has nulled those fields.
   */
  private View slideUPClickView;
  private View ariesLVClickView;
  private View libraLVClickView;
  private View taurasLVClickView;
  private View scorpioLVClickView;
  private View geminiLVClickView;
  private View sagittariusLVClickView;
  private View cancerLVClickView;
  private View capricornLVClickView;
  private View leoLVClickView;
  private View aquariusLVClickView;
  private View virgoLVClickView;
  private View piscesLVClickView;

  /**
   * Runs the lookups in a fixed order. The first missing id stops construction with an exception
   * whose message uses the description string naming the field and method.
   */
  public Dashboard_ViewBinding(final Dashboard target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks R.id.slideUP; the description text is used only
    // in that error.
    view = Utils.findRequiredView(source, R.id.slideUP, "field 'slideUP' and method 'onViewClicked'");
    // castView checks that the found view is a Button and throws otherwise, so changing the widget
    // type in the layout fails here rather than at first use.
    target.slideUP = Utils.castView(view, R.id.slideUP, "field 'slideUP'", Button.class);
    // Kept so unbind can clear this listener.
    slideUPClickView = view;
    // The debouncing listener drops a click that arrives while an earlier accepted click is still
    // waiting for its reset on the main thread. A fast double tap therefore runs onViewClicked
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes on the clicked view, which onViewClicked switches on by id.
        target.onViewClicked(clicked);
      }
    });
    // Same pattern as slideUP, except the row is cast to LinearLayout. The eleven sign rows after
    // this one repeat it with only the id and field changed.
    view = Utils.findRequiredView(source, R.id.ariesLV, "field 'ariesLV' and method 'onViewClicked'");
    target.ariesLV = Utils.castView(view, R.id.ariesLV, "field 'ariesLV'", LinearLayout.class);
    ariesLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.libraLV, "field 'libraLV' and method 'onViewClicked'");
    target.libraLV = Utils.castView(view, R.id.libraLV, "field 'libraLV'", LinearLayout.class);
    libraLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.taurasLV, "field 'taurasLV' and method 'onViewClicked'");
    target.taurasLV = Utils.castView(view, R.id.taurasLV, "field 'taurasLV'", LinearLayout.class);
    taurasLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.scorpioLV, "field 'scorpioLV' and method 'onViewClicked'");
    target.scorpioLV = Utils.castView(view, R.id.scorpioLV, "field 'scorpioLV'", LinearLayout.class);
    scorpioLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.geminiLV, "field 'geminiLV' and method 'onViewClicked'");
    target.geminiLV = Utils.castView(view, R.id.geminiLV, "field 'geminiLV'", LinearLayout.class);
    geminiLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sagittariusLV, "field 'sagittariusLV' and method 'onViewClicked'");
    target.sagittariusLV = Utils.castView(view, R.id.sagittariusLV, "field 'sagittariusLV'", LinearLayout.class);
    sagittariusLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancerLV, "field 'cancerLV' and method 'onViewClicked'");
    target.cancerLV = Utils.castView(view, R.id.cancerLV, "field 'cancerLV'", LinearLayout.class);
    cancerLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.capricornLV, "field 'capricornLV' and method 'onViewClicked'");
    target.capricornLV = Utils.castView(view, R.id.capricornLV, "field 'capricornLV'", LinearLayout.class);
    capricornLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // A click on this row reaches the leoLV case, which opens the reading with imageDrawableId[8].
    view = Utils.findRequiredView(source, R.id.leoLV, "field 'leoLV' and method 'onViewClicked'");
    target.leoLV = Utils.castView(view, R.id.leoLV, "field 'leoLV'", LinearLayout.class);
    leoLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.aquariusLV, "field 'aquariusLV' and method 'onViewClicked'");
    target.aquariusLV = Utils.castView(view, R.id.aquariusLV, "field 'aquariusLV'", LinearLayout.class);
    aquariusLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.virgoLV, "field 'virgoLV' and method 'onViewClicked'");
    target.virgoLV = Utils.castView(view, R.id.virgoLV, "field 'virgoLV'", LinearLayout.class);
    virgoLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // Last binding; all thirteen views are assigned and listening once the constructor returns.
    view = Utils.findRequiredView(source, R.id.piscesLV, "field 'piscesLV' and method 'onViewClicked'");
    target.piscesLV = Utils.castView(view, R.id.piscesLV, "field 'piscesLV'", LinearLayout.class);
    piscesLVClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    Dashboard target = this.target;
    // Guards against a second call, since target is null after the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call sees null and throws.
    this.target = null;

    // Nulling the Dashboard fields stops the fragment holding views of a torn-down layout.
    target.slideUP = null;
    target.ariesLV = null;
    target.libraLV = null;
    target.taurasLV = null;
    target.scorpioLV = null;
    target.geminiLV = null;
    target.sagittariusLV = null;
    target.cancerLV = null;
    target.capricornLV = null;
    target.leoLV = null;
    target.aquariusLV = null;
    target.virgoLV = null;
    target.piscesLV = null;

    // Removing each listener stops a late click from reaching onViewClicked after the views are
    // gone. The stored view reference is then dropped.
    slideUPClickView.setOnClickListener(null);
    slideUPClickView = null;
    ariesLVClickView.setOnClickListener(null);
    ariesLVClickView = null;
    libraLVClickView.setOnClickListener(null);
    libraLVClickView = null;
    taurasLVClickView.setOnClickListener(null);
    taurasLVClickView = null;
    scorpioLVClickView.setOnClickListener(null);
    scorpioLVClickView = null;
    geminiLVClickView.setOnClickListener(null);
    geminiLVClickView = null;
    sagittariusLVClickView.setOnClickListener(null);
    sagittariusLVClickView = null;
    cancerLVClickView.setOnClickListener(null);
    cancerLVClickView = null;
    capricornLVClickView.setOnClickListener(null);
    capricornLVClickView = null;
    leoLVClickView.setOnClickListener(null);
    leoLVClickView = null;
    aquariusLVClickView.setOnClickListener(null);
    aquariusLVClickView = null;
    virgoLVClickView.setOnClickListener(null);
    virgoLVClickView = null;
    piscesLVClickView.setOnClickListener(null);
    piscesLVClickView = null;
  }
}
