/*
 * Looks up the views of a ShowHoroscope layout inside a source view, stores them in the target's
 * fields, and sends clicks on the four icon views (speak, whatsapp, share, copy) to the one
 * onViewClicked method on the target. The constructor must run before the target reads those
 * fields. unbind undoes the constructor: it nulls the fields and removes the click listeners. A
 * second call to unbind throws.
 */
package com.welvibex.yangu.Fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gigamole.navigationtabstrip.NavigationTabStrip;
import com.mursaat.extendedtextview.AnimatedGradientTextView;
import com.welvibex.yangu.R;

import net.steamcrafted.materialiconlib.MaterialIconView;

public class ShowHoroscope_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null here means the bindings were already cleared, and unbind checks for
   * that.
   */
  private ShowHoroscope target;

  /**
   * Each icon view is kept here as well as in a target field, because unbind nulls the target
   * fields before it removes the listeners.
   */
  private View speakClickView;

  private View whatsappClickView;

  private View shareClickView;

  private View copyClickView;

  public ShowHoroscope_ViewBinding(final ShowHoroscope target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the source or the view has another
    // type. The quoted description goes into that exception's message.
    target.signImage = Utils.findRequiredViewAsType(source, R.id.signImage, "field 'signImage'", ImageView.class);
    target.signName = Utils.findRequiredViewAsType(source, R.id.signName, "field 'signName'", AnimatedGradientTextView.class);
    target.tabStrip = Utils.findRequiredViewAsType(source, R.id.tabStrip, "field 'tabStrip'", NavigationTabStrip.class);
    target.horoscopeText = Utils.findRequiredViewAsType(source, R.id.horoscopeText, "field 'horoscopeText'", TextView.class);
    target.textAreaScroller = Utils.findRequiredViewAsType(source, R.id.textAreaScroller, "field 'textAreaScroller'", ScrollView.class);
    // The lookup and the cast are done as separate steps, so the same View object can be stored
    // both as the target field and as the view that gets the listener.
    view = Utils.findRequiredView(source, R.id.speak, "field 'speak' and method 'onViewClicked'");
    target.speak = Utils.castView(view, R.id.speak, "field 'speak'", MaterialIconView.class);
    speakClickView = view;
    // All four icons call the same onViewClicked with the view that was clicked, so the handler
    // tells them apart by that view. The debouncing listener drops repeated clicks that come too
    // close together.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.whatsapp, "field 'whatsapp' and method 'onViewClicked'");
    target.whatsapp = Utils.castView(view, R.id.whatsapp, "field 'whatsapp'", MaterialIconView.class);
    whatsappClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onViewClicked'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", MaterialIconView.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.copy, "field 'copy' and method 'onViewClicked'");
    target.copy = Utils.castView(view, R.id.copy, "field 'copy'", MaterialIconView.class);
    copyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // duration is a plain TextView with no click handling.
    target.duration = Utils.findRequiredViewAsType(source, R.id.duration, "field 'duration'", TextView.class);
  }

  @Override
  public void unbind() {
    ShowHoroscope target = this.target;
    // The target is taken into a local and the field is nulled right away, so any later unbind
    // call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.signImage = null;
    target.signName = null;
    target.tabStrip = null;
    target.horoscopeText = null;
    target.textAreaScroller = null;
    target.speak = null;
    target.whatsapp = null;
    target.share = null;
    target.copy = null;
    target.duration = null;

    // The anonymous listeners capture the fragment through the final target parameter. Removing
    // them stops the views from keeping the fragment alive.
    speakClickView.setOnClickListener(null);
    speakClickView = null;
    whatsappClickView.setOnClickListener(null);
    whatsappClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    copyClickView.setOnClickListener(null);
    copyClickView = null;
  }
}
