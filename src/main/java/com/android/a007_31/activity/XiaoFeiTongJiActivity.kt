/*
 * Builds a one-time spending summary for the current region in onCreate. It sums each record's
 * amount into the category slot whose StaticData.TYPE_NAME entry matches the record's type_name.
 * It then rounds each category's share of the total to two decimals, turns it into a percentage
 * and adds one row per category plus a final "总计" row. The rows are bound to
 * RvAdapterOfXiaoFeiTongJi.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager

import com.android.a007_31.R
import com.android.a007_31.StaticData
import com.android.a007_31.adapter.RvAdapterOfXiaoFeiTongJi
import com.android.a007_31.adapter.SpacesItemDecoration
import com.android.a007_31.bean.XiaoFeiTongJiBean
import com.android.a007_31.util.SPData
import com.example.john.greendaodemo.gen.XiaoFeiJiLuDaoUtils
import com.tortalia.basemodle.login.BaseActivity
import kotlinx.android.synthetic.main.activity_xiao_fei_tong_ji.*

import java.math.BigDecimal

class XiaoFeiTongJiActivity:BaseActivity() {
    companion object {
        fun start(context: Context){
            val intent  = Intent(context,XiaoFeiTongJiActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun layoutId(): Int {
        return  R.layout.activity_xiao_fei_tong_ji
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        msetTitle("消费统计")
        val utils = XiaoFeiJiLuDaoUtils(this)
        val xiaoFeiJiLus = utils.queryXiaoFeiJiLuByQueryBuilder(SPData.getDiQuId())
        var dangDiJinE:Double = 0.0
        var rmbJinE:Double = 0.0
        var myJinE:Double = 0.0
        var oyJinE:Double = 0.0
        // Seven slots, one per category index; each row built later reads TYPE_NAME[i] and
        // TYPE_DRAWABLE_WXZ[i] with the same index.
        var typeJe = mutableListOf<Double>(0.0,0.0,0.0,0.0,0.0,0.0,0.0)
        var allJe = 0.0
        if (xiaoFeiJiLus!=null&&!xiaoFeiJiLus.isEmpty()){
            //计算金额
            for (bean in xiaoFeiJiLus){
                val je = bean.jin_e.toDouble()
                val biZhongDisplay = bean.currency_display
                for (i in 0 until XiaoFeiJiLuActivity.biZhong.size){
                    if (XiaoFeiJiLuActivity.biZhong[i] == biZhongDisplay){
                        when(i){
                            0->dangDiJinE += je
                            1->rmbJinE += je
                            2->myJinE += je
                            3->oyJinE += je
                        }
                    }
                }

                // A record whose type_name matches no category adds to no slot, so it is also left
                // out of allJe.
                for (i in 0 until StaticData.TYPE_NAME.size){
                    if (StaticData.TYPE_NAME[i] == bean.type_name){
                        typeJe[i] += bean.jin_e.toDouble()
                    }
                }
            }
        }
        // allJe is the sum of the category slots, so the shares add up to about 100 apart from
        // rounding.
        for (que in typeJe){
            allJe = allJe + que
        }
        for (i in 0 until typeJe.size){
            val md = typeJe[i]
            var mmd = 0.00
            // Avoids dividing by zero: with no matched records, every share stays 0.0 and shows as
            // "0.0%".
            if (allJe != 0.00){
                // Example: md 30.0 and allJe 70.0 give 0.4285…, which rounds half-up to 0.43 and
                // is shown as "43.0%".
                val bigs = BigDecimal(md/allJe)
                 mmd = bigs.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            }
            // Scaled in decimal, so 0.29 shows as 29.0 and not as 28.999999999999996.
            val bfb = BigDecimal.valueOf(mmd).movePointRight(2).toDouble()
            // The amount is shown as a plain Double string, e.g. "30.0".
            val xiaoFeiTongJiBean = XiaoFeiTongJiBean(StaticData.TYPE_DRAWABLE_WXZ[i],StaticData.TYPE_NAME[i],""+bfb+"%",""+md)
            data.add(xiaoFeiTongJiBean)
        }
        // The total row has an empty percentage field.
        val allJinEBean = XiaoFeiTongJiBean(R.mipmap.zje,"总计","","" + allJe)
        data.add(allJinEBean)

        adapter = RvAdapterOfXiaoFeiTongJi(data)
        rvXFTJ.addItemDecoration(SpacesItemDecoration(1))
        rvXFTJ.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        rvXFTJ.adapter = adapter
    }
    /**
     * Initialized when the activity is created, so it exists before onCreate fills it.
     */
    val data = mutableListOf<XiaoFeiTongJiBean>()
    lateinit var adapter: RvAdapterOfXiaoFeiTongJi
}
