/*
 * Binds XiaoFeiTongJiBean rows with a type icon and a type name. The name is followed by the bfb
 * value in parentheses when there is one. The money text is followed by the display string from
 * SPData.
 */
package com.android.a007_31.adapter

import android.widget.ImageView

import com.android.a007_31.R
import com.android.a007_31.bean.XiaoFeiTongJiBean
import com.android.a007_31.util.SPData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.tortalia.basemodle.AndroidUitls

class RvAdapterOfXiaoFeiTongJi(data: List<XiaoFeiTongJiBean>) :
    BaseQuickAdapter<XiaoFeiTongJiBean, BaseViewHolder>(R.layout.item_xiaofei_tongji, data) {
    override fun convert(helper: BaseViewHolder?, item: XiaoFeiTongJiBean?) {

        val ivTypeDrawable: ImageView = helper!!.getView(R.id.ivTypeDrawable)
        ivTypeDrawable.setImageResource(item!!.res)
        // When AndroidUitls.isStrEmpty reports bfb as not empty, typeName "Food" with bfb "12"
        // shows "Food(12)". Otherwise the name shows alone.
        if(!AndroidUitls.isStrEmpty(item.bfb)){
            helper.setText(R.id.tvTypeName,item.typeName+"("+item.bfb+")")
        }else {
            helper.setText(R.id.tvTypeName,item.typeName)
        }
        // SPData.getDisplay() follows the amount with no separator.
        helper.setText(R.id.tvMoney,item.money+ SPData.getDisplay())
    }
}
