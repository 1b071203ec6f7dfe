/*
 * Lists the consumption records stored for the current region, supports swipe-to-delete, and shows
 * a header that sums the amounts by currency. onCreate sets up the list, swipe handling and header
 * views, then calls initData. initData reads the records again through XiaoFeiJiLuDaoUtils,
 * refills the shared data list and rebuilds the header text. It runs again after a swipe deletes a
 * record and when the detail screen returns with code 200, so the list and totals follow the
 * database.
 */
package com.android.a007_31.activity

import android.content.Context
import android.graphics.Canvas
import android.os.Bundle
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.helper.ItemTouchHelper
import android.view.View
import android.widget.TextView

import com.android.a007_31.R
import com.android.a007_31.adapter.RvAdapterOfXiaoFeiJiLu
import com.android.a007_31.adapter.SpacesItemDecoration
import com.android.a007_31.bean.XiaoFeiJiLuBean
import com.android.a007_31.util.SPData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemSwipeListener
import com.example.john.greendaodemo.gen.XiaoFeiJiLuDaoUtils
import com.tortalia.basemodle.login.BaseActivity
import kotlinx.android.synthetic.main.activity_xiao_fei_ji_lu.*

class XiaoFeiJiLuActivity:BaseActivity() {

    // Created in onCreate before the first initData call; both the swipe deletion and every reload
    // go through it.
    private lateinit var xiaoFeiJiLuDaoUtils: XiaoFeiJiLuDaoUtils
    // The adapter is given this list itself, so initData refills it in place rather than replacing
    // it.
    private val data = mutableListOf<XiaoFeiJiLuBean>()
    private lateinit var adapter: RvAdapterOfXiaoFeiJiLu


    /**
     * 币种：当地货币、人民币、美元、欧元
     */
    companion object {
        /**
         * Order is load-bearing: index 0..3 selects the local, RMB, USD and EUR totals in both
         * activities. SPData.getDisplay() is read once, when the companion is first used.
         */
        val biZhong = listOf<String>(SPData.getDisplay(),"人民币","美元","欧元")

        /**
         * Starts the list screen with no extras.
         */
        fun start(context: Context){
            val intent  = Intent(context,XiaoFeiJiLuActivity::class.java)
            context.startActivity(intent)
        }
    }
    override fun layoutId(): Int {
       return R.layout.activity_xiao_fei_ji_lu
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        msetTitle("全部消费")
        // Has to exist before initData runs at the end of onCreate, since that query uses it.
        xiaoFeiJiLuDaoUtils = XiaoFeiJiLuDaoUtils(this)
        rvXFJL.layoutManager = LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false)
        rvXFJL.addItemDecoration(SpacesItemDecoration(2))
        adapter = RvAdapterOfXiaoFeiJiLu(data)
        // The callback lets the ItemTouchHelper work through the adapter; enableSwipeItem only has
        // an effect once the helper is attached to rvXFJL.
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(adapter)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(rvXFJL)
        // 开启滑动删除
        adapter.enableSwipeItem()
        adapter.setOnItemSwipeListener(object : OnItemSwipeListener {
            override fun onItemSwipeStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }

            override fun clearView(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

            }

            override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
                // 滑走的记录同时从数据库删除
                val item = adapter.getItem(pos) as XiaoFeiJiLuBean
                xiaoFeiJiLuDaoUtils.deleteXiaoFeiJiLu(item)
                // Once the adapter has dropped the row, the list and its totals are read again.
                rvXFJL.post { initData() }

            }

            override fun onItemSwipeMoving(canvas: Canvas?, viewHolder: RecyclerView.ViewHolder?, dX: Float, dY: Float, isCurrentlyActive: Boolean) {

            }

        })


        //headers
        val view = layoutInflater.inflate(R.layout.header_xiaofei_jilu,null)
        // Kept in fields so each initData call can rewrite the totals and re-bind the link; they
        // are assigned before the first initData call at the end of onCreate.
        tvAllJinE = view.findViewById(R.id.allJinE)
        tvLookMingXi = view.findViewById(R.id.tvLookMingXi)
        adapter.addHeaderView(view)
        // 明细点击事件
        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            // Request code 200 matches the check in onActivityResult, which triggers the reload on
            // return.
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                //跳转到明细页面。
               MingXiActivity.start(this@XiaoFeiJiLuActivity,
                       adapter.getItem(position) as XiaoFeiJiLuBean,
                       200)

            }
        })

        rvXFJL.adapter = adapter
        initData()
    }
    private lateinit var tvAllJinE:TextView
    private lateinit var tvLookMingXi:TextView
    // Sums each record's amount into one of four totals by matching currency_display against
    // biZhong. A record with no match still appears in the list but in no total. For example, 10
    // 美元, 5.5 美元 and 20 人民币 give rmbJinE 20.0 and myJinE 15.5, so the header reads
    // "20.0人民币，15.5美元".
    private fun initData() {
        var dangDiJinE:Double = 0.0
        var rmbJinE:Double = 0.0
        var myJinE:Double = 0.0
        var oyJinE:Double = 0.0
        // Filters by the region id kept in SPData; a null result leaves the list unchanged and
        // every total at 0.0.
        var xiaoFeiJiLus = xiaoFeiJiLuDaoUtils.queryXiaoFeiJiLuByQueryBuilder(SPData.getDiQuId())
        // An empty result clears the list too, e.g. when its last record is gone.
        if (xiaoFeiJiLus!=null){
            data.clear()
            data.addAll(xiaoFeiJiLus)
            adapter.notifyDataSetChanged()
            //计算金额
            for (bean in xiaoFeiJiLus){
                val je = bean.jin_e.toDouble()
                val biZhongDisplay = bean.currency_display
                // The loop does not stop at the first match, so if the local currency name equals
                // one of the other three names, the amount is added to both totals.
                for (i in 0 until biZhong.size){
                    if (biZhong[i] == biZhongDisplay){
                        when(i){
                            0->dangDiJinE += je
                            1->rmbJinE += je
                            2->myJinE += je
                            3->oyJinE += je
                        }
                    }
                }
            }
        }
        // Listed in biZhong order, so index i pairs each total with its currency name.
        val jines = listOf<Double>(dangDiJinE,rmbJinE,myJinE,oyJinE)
        var allJinE = ""
        for (i in 0 until jines.size){
            // Only totals above zero are written, each followed by a full-width comma.
            if (jines[i]>0){
                allJinE += ""+jines[i]+""+ biZhong[i]+"，"
            }
        }
      // When no total is positive, the header text is cleared.
      if(allJinE.length>0){
          //去除最后一个，
          val index = allJinE.length -1
          tvAllJinE.text = allJinE.substring(0,index)
      }else{
          tvAllJinE.text = ""
      }
        // Rebound on each reload; a new listener replaces the one before it.
        tvLookMingXi.setOnClickListener {
           XiaoFeiTongJiActivity.start(this)
        }
    }

    /**
     * 从明细页面返回之后更新本页面的数据。
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads only when both codes are 200; any other result leaves the list as it is.
        if (requestCode == resultCode &&resultCode == 200){
          initData()
        }
    }
}
