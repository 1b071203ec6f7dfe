/*
 * Builds a four-column grid of spending categories, limits the amount field to two decimal places,
 * and fetches local information for the stored region id. When that response arrives, the currency
 * display is saved and the region name, temperatures, local time, currency and picture are shown.
 * Only at that point does the save icon get its click handler. Saving checks the category,
 * currency and amount, builds a spending record with region and time, stores it through the DAO
 * helper and opens the record list. typeIndex links the grid's click handler to the save step, and
 * returning from the region picker with code 200 starts a new fetch.
 */
package com.android.a007_31.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.StaticData
import com.android.a007_31.activity.XiaoFeiJiLuActivity
import com.android.a007_31.activity.XuanZeDiQuActivity
import com.android.a007_31.adapter.RvAdapterOfXiaoFeiType
import com.android.a007_31.bean.DiQuTianQiBean
import com.android.a007_31.bean.XiaoFeiJiLuBean
import com.android.a007_31.bean.XiaoFeiTypeBean
import com.android.a007_31.util.SPData
import com.bumptech.glide.Glide
import com.example.john.greendaodemo.gen.XiaoFeiJiLuDaoUtils
import com.google.gson.Gson
import com.tortalia.basemodle.AndroidUitls
import com.tortalia.basemodle.LogerUtils
import com.tortalia.basemodle.http.BaseObserver
import com.tortalia.basemodle.http.RequestUtils
import com.tortalia.basemodle.login.ToastUtil

import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.ResponseBody

class GongJuFragment : Fragment() {
    private var mParam1: String? = null
    private var mParam2: String? = null
    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private var mListener: OnFragmentInteractionListener? = null
    /**
     * Positions in this list match grid positions, which is why typeIndex can index it directly in
     * saveXiaoFeiJiLu.
     */
    private val mTypeData: MutableList<XiaoFeiTypeBean> = mutableListOf()
    /**
     * Position of the last tapped category; it starts at 0, so saving without a tap uses the first
     * category.
     */
    private var typeIndex: Int = 0

    /**
     * Returns the same list object rather than a copy, so the adapter sees whatever onViewCreated
     * puts into mTypeData.
     */
    fun getTypeData(): List<XiaoFeiTypeBean> = mTypeData

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            mParam1 = it.getString(ARG_PARAM1)
            mParam2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_fa_xian, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /*消费类型*/
        requireView().findViewById<RecyclerView>(R.id.rvType).layoutManager =
                GridLayoutManager(context, 4)
        // TYPE_NAME and both drawable arrays are read with the same index, so each drawable array
        // must be at least as long as TYPE_NAME. A recreated view builds the list anew.
        mTypeData.clear()
        for ((index, value) in StaticData.TYPE_NAME.withIndex()) {
            val drawableXZ = StaticData.TYPE_DRAWABLE_XZ[index]
            val drawableWXZ = StaticData.TYPE_DRAWABLE_WXZ[index]
            mTypeData.add(XiaoFeiTypeBean(value, drawableXZ, drawableWXZ))
        }
        val typeAdapter = RvAdapterOfXiaoFeiType(getTypeData())
        // The click both records the position for saving and tells the adapter which item to draw
        // as chosen.
        typeAdapter.setOnItemClickListener { adapter, view, position ->
            typeIndex = position
            typeAdapter.updateIndex(position)
        }
        requireView().findViewById<RecyclerView>(R.id.rvType).adapter = typeAdapter
        // 金额最多保留两位小数
        requireView().findViewById<EditText>(R.id.etJinE).addTextChangedListener(object :
                TextWatcher {
            override fun afterTextChanged(edt: Editable) {
                val temp = edt.toString()
                val posDot = temp.indexOf(".")
                // Skips text with no dot (-1); a leading dot is trimmed too, ".567" becomes ".56".
                if (posDot < 0) return
                // For "12.345", posDot is 2 and 6 - 2 - 1 = 3 digits follow the dot, so the
                // character at index 5 is deleted, giving "12.34". Each pass removes one
                // character, and the deletion calls afterTextChanged again, so a pasted "1.2345"
                // is trimmed step by step to "1.23".
                if (temp.length - posDot - 1 > 2) {
                    edt.delete(posDot + 3, posDot + 4)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        requireView().findViewById<TextView>(R.id.tvLookMore).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // context!! throws if the fragment has been detached when the click arrives.
                XiaoFeiJiLuActivity.start(context!!)
            }

        })
        requireView().findViewById<TextView>(R.id.tvDiQuName).setOnClickListener {
            var intent = Intent(context, XuanZeDiQuActivity::class.java)
            // Request code 200 is the value onActivityResult checks before fetching again.
            startActivityForResult(intent, 200)
        }
        // The region data is fetched anew each time the view is created.
        getHttpData()
    }

    /**
     * 获取当地信息
     */
    private fun getHttpData() {
        // The region id is read from SPData on each call, so a region chosen in XuanZeDiQuActivity
        // is picked up by the next fetch.
        val diQuID = SPData.getDiQuId()
        val url = "http://chanyouji.com/api/wiki/destinations/infos/$diQuID.json "
        RequestUtils.getOfNoParemers(url, object : BaseObserver<ResponseBody>() {
            override fun onHandleNext(t: ResponseBody?) {
                // string() consumes the response body, so it can be read only once here.
                val res = t!!.string()
                val gson = Gson()
                // Gson returns null for an empty body, and the check below skips that case.
                val diQuTianQiBean = gson.fromJson(res, DiQuTianQiBean::class.java)
                if (diQuTianQiBean != null) {
                    //保存当地信息
                    SPData.saveDisplay(diQuTianQiBean.currency_display)
                    //更新页面UI, unless the user left before the answer came
                    if (view != null) updateUi(diQuTianQiBean)
                }
            }
        })
    }

    /**
     * Fills the header views from the response, but the region name and picture come from SPData
     * rather than from diQuTianQiBean.
     */
    @SuppressLint("SimpleDateFormat")
    private fun updateUi(diQuTianQiBean: DiQuTianQiBean) {
        //地区名
        requireView().findViewById<TextView>(R.id.tvDiQuName).setText(SPData.getDiQuName())
        //最低气温
        requireView().findViewById<TextView>(R.id.tvTempMin).setText(diQuTianQiBean.temp_min + "℃")
        //最高气温
        requireView().findViewById<TextView>(R.id.tvTempMax).setText(diQuTianQiBean.temp_max + "℃")
        //时间
        requireView().findViewById<TextView>(R.id.tvCurrentTime).setText("当地时间：" + diQuTianQiBean.current_time)
        //货币类型
        requireView().findViewById<TextView>(R.id.tvDisplay).setText(diQuTianQiBean.currency_display)
        //图片
        Glide.with(context).load(SPData.getDiQuImg()).into(requireView().findViewById<ImageView>(R.id.ivDiQu))
        //记录保存
        requireView().findViewById<ImageView>(R.id.ivSave).setOnClickListener {
            // Until updateUi has run, this class sets no click handler on ivSave, so saving needs
            // at least one successful fetch.
            saveXiaoFeiJiLu()
        }
    }

    /**
     * Validates in a fixed order: category, then currency, then amount. The first empty value
     * shows a toast and stops, and the detail text may be empty. The icon is made unclickable
     * first to block repeat taps, and every exit path makes it clickable again.
     */
    private fun saveXiaoFeiJiLu() {
        val ivSave = requireView().findViewById<ImageView>(R.id.ivSave)
        ivSave.isClickable = false
        val xiaoFeiJiLuBean = XiaoFeiJiLuBean()
        //消费类型
        val typeName = getTypeData()[typeIndex].typeName
        if (AndroidUitls.isStrEmpty(typeName)) {
            ToastUtil.showToast(context, "请选择消费类型")
            ivSave.isClickable = true
            return
        }
        xiaoFeiJiLuBean.type_name = typeName
        //货币单位
        val display = requireView().findViewById<TextView>(R.id.tvDisplay).text.toString()
        if (AndroidUitls.isStrEmpty(display)) {
            ToastUtil.showToast(context, "请选择货币种类")
            ivSave.isClickable = true
            return
        }
        xiaoFeiJiLuBean.currency_display = display
        //金额
        val jinE = requireView().findViewById<EditText>(R.id.etJinE).text.toString()
        if (AndroidUitls.isStrEmpty(jinE)) {
            ToastUtil.showToast(context, "请输入消费金额")
            ivSave.isClickable = true
            return
        }
        xiaoFeiJiLuBean.jin_e = jinE
        //明细
        val mingXi = requireView().findViewById<EditText>(R.id.etMingXi).text.toString()
        xiaoFeiJiLuBean.ming_xi = mingXi
        //地区ID
        val diQuId = SPData.getDiQuId()
        // The record's id is set to the region id.
        xiaoFeiJiLuBean.id = diQuId
        //地区名称
        val diQuName = SPData.getDiQuName()
        xiaoFeiJiLuBean.name_zh_cn = diQuName
        //记录保存时间
        val sdf = SimpleDateFormat("yyyy年MM月dd日 HH:mm")
        val date = Date(System.currentTimeMillis())
        val saveTime = sdf.format(date)
        xiaoFeiJiLuBean.time = saveTime
        //记录对应的drawable，用于显示
        val drawableWXZ = getTypeData()[typeIndex].wxzDrawable
        xiaoFeiJiLuBean.type_drawable = drawableWXZ
        //保存
        val xiaoFeiJiLuDaoUtils = XiaoFeiJiLuDaoUtils(context)
        // A true result from insertXiaoFeiJiLuBean shows success and opens the record list; false
        // only shows a failure toast.
        val saveRes = xiaoFeiJiLuDaoUtils.insertXiaoFeiJiLuBean(xiaoFeiJiLuBean)
        if (saveRes) {
            ToastUtil.showToast(context, "保存成功")
            XiaoFeiJiLuActivity.start(context!!)
        } else {
            ToastUtil.showToast(context, "保存失败")
        }
        ivSave.isClickable = true
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // The host must implement OnFragmentInteractionListener, otherwise attaching throws a
        // RuntimeException.
        if (context is OnFragmentInteractionListener) {
            mListener = context
            LogerUtils.logger("--------------FX-----onAttach")
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
        LogerUtils.logger("--------------FX-----onDetach")

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Both the request code and the result code must be 200, so the region picker has to
        // return 200 as its result; any other result is ignored.
        if (requestCode == resultCode && requestCode == 200) {
            //地区和时间
            getHttpData()
        }
    }

    companion object {
        private val ARG_PARAM1 = "param1"
        private val ARG_PARAM2 = "param2"

        /**
         * Puts both strings into the arguments bundle, which onCreate reads back, including after
         * the fragment is recreated.
         */
        fun newInstance(param1: String, param2: String): GongJuFragment {
            val fragment = GongJuFragment()
            val args = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            fragment.arguments = args
            return fragment
        }
    }
}
