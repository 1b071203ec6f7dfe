/*
 * Settings screen that shows the current cache size, gives a fixed toast for the update row,
 * clears the cache after a confirmation dialog, and opens AboutUsActivity. The layout comes from
 * layoutId, and onViewCreated binds each row's click handler. cacheSize is shared between the
 * initial label and the clear dialog. The dialog reports the old size in its toast before it
 * recomputes the size and refreshes the label.
 */
package com.android.a007_31.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.android.a007_31.R
import com.tortalia.basemodle.login.ToastUtil
import com.tortalia.basemodle.setting.AboutUsActivity
import com.tortalia.basemodle.setting.DataCleanManager

class SheZhiFragment : BaseFragment(){

    override fun layoutId(): Int {
        return  R.layout.fragment_she_zhi
    }
    /**
     * Holds the last computed cache size text and stays null if the size lookup throws.
     */
    var cacheSize :String? =null


    override fun    onViewCreated  (view: View, savedInstanceState: Bundle?)   {
        view.findViewById<TextView>(R.id.tv_title).text = "设置"
        view.findViewById<ImageView>(R.id.iv_back).visibility = View.GONE
        // A failed size lookup is only logged, so the label keeps its layout default.
        try {
            cacheSize =  DataCleanManager.getTotalCacheSize(context)
            requireView().findViewById<TextView>(R.id.tv_clear).text = "清除缓存  "+cacheSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
        requireView().findViewById<LinearLayout>(R.id.ll_update).setOnClickListener(object:View.OnClickListener{

            override fun onClick(it: View?) {

                ToastUtil.showToast(context,"当前已是最新版本")
            }

        })
        requireView().findViewById<LinearLayout>(R.id.ll_clear).setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View) {

                var normalDialog = AlertDialog.Builder(activity!!);
                normalDialog.setTitle("提示");
                normalDialog.setMessage("确定要清除缓存吗？")
                normalDialog.setPositiveButton("确定", object:DialogInterface.OnClickListener {

                    override fun onClick(dialog: DialogInterface, which: Int) {

                        DataCleanManager.clearAllCache(context);

                        // This reads cacheSize before it is recomputed, so the toast shows the
                        // size recorded before clearing.
                        ToastUtil.showToast(context, "成功清除缓存${cacheSize}")
                        // The size is recomputed after clearing so the row label shows what
                        // remains.
                        try {
                            cacheSize =  DataCleanManager.getTotalCacheSize(context)
                            requireView().findViewById<TextView>(R.id.tv_clear).text = "清除缓存  "+cacheSize
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                })

                // The negative button does nothing beyond the dialog's default dismissal.
                normalDialog.setNegativeButton("取消", object:DialogInterface.OnClickListener {

                    override fun onClick(dialog: DialogInterface, which: Int) {

                    }
                });

                normalDialog.show();
            }
        });
        requireView().findViewById<LinearLayout>(R.id.ll_about_us).setOnClickListener(object:View.OnClickListener{

            override fun onClick(p0: View?) {

                AboutUsActivity.start(context,AboutUsActivity::class.java)
            }


        })
    }
}
