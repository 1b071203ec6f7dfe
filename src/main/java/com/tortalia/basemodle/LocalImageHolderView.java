package com.tortalia.basemodle;

import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.holder.Holder;

// Banner page showing a drawable id; the page layout (item_photoview) is a single ImageView.
public class LocalImageHolderView extends Holder<Integer> {

    // Set by initView() from the super constructor, so it has no initializer.
    private ImageView imageView;

    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView = (ImageView) itemView;
    }

    @Override
    public void updateUI(Integer data) {
        imageView.setImageResource(data);
    }
}
