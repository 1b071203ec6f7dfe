// Stand-in for ConvenientBanner's CBViewHolderCreator: names a page layout and makes its holder.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
