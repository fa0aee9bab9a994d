/*
 * Finds the tv_voice text view under the item view and assigns it to
 * VoiceAdapter.ViewHolder.tvVoice, throwing if it is missing or not a TextView. unbind clears the
 * field and works only once; a second call throws IllegalStateException.
 */
package com.elneza.reader.lemengreader.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.elneza.reader.lemengreader.R;

public class VoiceAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VoiceAdapter.ViewHolder target;

  @UiThread
  public VoiceAdapter$ViewHolder_ViewBinding(VoiceAdapter.ViewHolder target, View source) {
    this.target = target;

    target.tvVoice = Utils.findRequiredViewAsType(source, R.id.tv_voice, "field 'tvVoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VoiceAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvVoice = null;
  }
}
