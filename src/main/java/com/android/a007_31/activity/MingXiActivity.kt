/*
 * Edits one stored spending record: the caller hands the record over through start, which keeps it
 * in a static field and opens this screen for a result. onCreate builds a four-column grid of
 * types from StaticData's parallel arrays, limits the amount to two decimals, preselects the
 * record's type and fills in currency, amount and detail. Save writes the fields back into that
 * same record object, stamps the area from SPData and the current time, and updates the database
 * through XiaoFeiJiLuDaoUtils; success returns result code 200 and closes.
 */
package com.android.a007_31.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.text.Editable
import android.text.TextWatcher
import com.android.a007_31.R
import com.android.a007_31.StaticData
import com.android.a007_31.adapter.RvAdapterOfXiaoFeiType
import com.android.a007_31.bean.XiaoFeiJiLuBean
import com.android.a007_31.bean.XiaoFeiTypeBean
import com.android.a007_31.util.SPData
import com.example.john.greendaodemo.gen.XiaoFeiJiLuDaoUtils
import com.tortalia.basemodle.AndroidUitls
import com.tortalia.basemodle.login.BaseActivity
import com.tortalia.basemodle.login.ToastUtil
import kotlinx.android.synthetic.main.activity_ming_xi.*
import java.text.SimpleDateFormat
import java.util.Date

class MingXiActivity : BaseActivity() {

    override fun layoutId() = R.layout.activity_ming_xi

    /**
     * Position in typeData of the type that gets saved: the record's own type until a tap on the grid.
     */
    private var typeIndex = 0

    companion object {
        /**
         * Holds the caller's own object, so every edit made on save also changes the instance the
         * caller passed in, even when the database update fails.
         */
        lateinit var mXiaoFeiJiLuBean: XiaoFeiJiLuBean
        /** false in a process that the system restarted: no start has set the record there. */
        fun hasRecord() = ::mXiaoFeiJiLuBean.isInitialized
        /**
         * The record travels through the static field, not the intent, so this screen must be
         * opened through start.
         */
        fun start(activity: Activity,xiaoFeiJiLuBean: XiaoFeiJiLuBean,reqCode:Int){
            mXiaoFeiJiLuBean = xiaoFeiJiLuBean
            val intent = Intent(activity,MingXiActivity::class.java)
            activity.startActivityForResult(intent,reqCode)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A process that the system killed and restarted lost the record: back to the list.
        if (!hasRecord()) {
            finish()
            return
        }

        /**
         * 标题
         */
        tvBack.setOnClickListener { finish() }

        /**
         * 消费类型
         */
        rvType.layoutManager = GridLayoutManager(this,4)
        // TYPE_DRAWABLE_XZ and TYPE_DRAWABLE_WXZ are read at the same index as TYPE_NAME, so both
        // must be at least as long as TYPE_NAME.
        StaticData.TYPE_NAME.forEachIndexed{index,typeName ->
            val drawableX = StaticData.TYPE_DRAWABLE_XZ[index]
            val drawableWX = StaticData.TYPE_DRAWABLE_WXZ[index]
            val type = XiaoFeiTypeBean(typeName,drawableX,drawableWX)
            typeData.add(type)
        }
        val typeAdapter = RvAdapterOfXiaoFeiType(typeData)
        typeAdapter.setOnItemClickListener{ _, _, position ->
            typeIndex = position
            typeAdapter.updateIndex(position)
        }
        rvType.adapter = typeAdapter

        /**
         * 金额输入
         */
        etJinE.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(edt:Editable) {
                val temp = edt.toString()
                val posDot = temp.indexOf(".")
                // A missing dot (-1) leaves the text untouched; a leading dot is trimmed too.
                if (posDot < 0) return
                // Example: "12.345" has its dot at 2, and 6 - 2 - 1 = 3 digits follow, so
                // delete(5, 6) drops the '5', giving "12.34"; the edit calls this watcher again,
                // which then finds only two decimals.
                if (temp.length - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4)
                }
            }

            override fun beforeTextChanged(arg0: CharSequence, arg1: Int,
                                           arg2: Int, arg3: Int) {
            }

            override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int,
                                       arg3: Int) {
            }
        })

        /**
         * 显示一开始的消费种类
         */
        StaticData.TYPE_NAME.forEachIndexed { index, s ->
            if (mXiaoFeiJiLuBean.type_name == s){
                // If the record's type_name matches no entry, typeIndex stays 0 and a save stores
                // the first type.
                typeIndex = index
                typeAdapter.updateIndex(index)
            }
        }
        /**
         * 显示币种类型
         */
        tvDisplay.text = mXiaoFeiJiLuBean.currency_display
        /**
         * 显示所有数据
         */
        etJinE.setText(""+mXiaoFeiJiLuBean.jin_e)
        // The amount is shown as text built by string concatenation and is saved back as the
        // field's text unchanged.
        etMingXi.setText(mXiaoFeiJiLuBean.ming_xi)
        ivSave.setOnClickListener { xiuGaiXiaoFeiJiLu(mXiaoFeiJiLuBean._id) }
    }
    val typeData: MutableList<XiaoFeiTypeBean> = ArrayList()
    private fun xiuGaiXiaoFeiJiLu(_id: Long) {
        //阻止用户重复提交
        ivSave.isClickable = false
        /**
         * 消费类型
         */
        val typeName = typeData[typeIndex].typeName
        // Each failed check shows a toast and makes the button clickable again before returning,
        // so the user can correct the field and retry.
        if (AndroidUitls.isStrEmpty(typeName)) {
            ToastUtil.showToast(this, "请选择消费类型")
            ivSave.isClickable = true
            return
        }
        mXiaoFeiJiLuBean.type_name = typeName
        /**
         * 货币类型
         */
        val currency_display = tvDisplay.text.toString()
        if (AndroidUitls.isStrEmpty(currency_display)){
            ToastUtil.showToast(this,"请选择货币种类")
            ivSave.isClickable = true
            return
        }
        mXiaoFeiJiLuBean.currency_display = currency_display

        /**
         * 金额
         */
        val jin_e = etJinE.text.toString()
        if (AndroidUitls.isStrEmpty(jin_e)){
            ToastUtil.showToast(this,"请输入消费金额")
            ivSave.isClickable = true
            return
        }
        mXiaoFeiJiLuBean.jin_e = jin_e
        /**
         * 明细
         */
        val ming_xi = etMingXi.text.toString()
        mXiaoFeiJiLuBean.ming_xi = ming_xi
        /**
         * 地区ID
         */
        val id = SPData.getDiQuId()
        // Area id and name come from SPData at save time, not from the record, so a save moves the
        // record to the currently stored area.
        mXiaoFeiJiLuBean.id = id
        /**
         * 地区名称
         */
        val name_zh_cn = SPData.getDiQuName()
        mXiaoFeiJiLuBean.name_zh_cn = name_zh_cn
        /**
         * 时间
         */
        val simpleDateFormat = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        //获取当前时间
        val date = Date(System.currentTimeMillis())
        // The pattern gives year, month and day with Chinese markers plus 24-hour hours and
        // minutes, in the device's default time zone.
        val time = simpleDateFormat.format(date)
        mXiaoFeiJiLuBean.time = time
        /**
         * 种类图标
         */
        mXiaoFeiJiLuBean.type_drawable = typeData[typeIndex].wxzDrawable
        //更新到数据库
        val xiaoFeiJiLuDaoUtils = XiaoFeiJiLuDaoUtils(this)
        // On success the result code 200 lets the calling screen tell that the record changed; on
        // failure the screen stays open.
        val saveRes = xiaoFeiJiLuDaoUtils.updateXiaoFeiJiLu(mXiaoFeiJiLuBean)
        if (saveRes){
            ToastUtil.showToast(this,"修改成功")
            setResult(200)
            finish()
        }else{
            ToastUtil.showToast(this,"修改失败")
        }
        ivSave.isClickable = true
    }
}
