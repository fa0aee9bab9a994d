/*
 * Shows one reading-background choice as a swatch: bindData paints the given Drawable and hides
 * the check mark, and showChecked reveals the mark for the selected item, so it has to be called
 * after bindData.
 */
package com.elneza.reader.lemengreader.adapter.view;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.elneza.reader.lemengreader.R;
import com.elneza.reader.lemengreader.base.adapter.ViewHolderImpl;

public class PageStyleHolder extends ViewHolderImpl<Drawable>
{
  private View backgroundView;
  private ImageView checkedView;
  
  @Override
  public void initViews()
  {
    this.backgroundView = findById(R.id.read_bg_view);
    this.checkedView = ((ImageView)findById(R.id.read_bg_iv_checked));
  }
  
  @Override
  public void bindData(Drawable drawable, int position)
  {
    this.backgroundView.setBackground(drawable);
    // Hidden on every bind because the holder may be reused for an item that is not selected.
    this.checkedView.setVisibility(View.GONE);
  }
  
  @Override
  protected int getLayoutId()
  {
    return R.layout.item_read_bg;
  }
  
  public void showChecked()
  {
    this.checkedView.setVisibility(View.VISIBLE);
  }
}
