/*
 * Shows a swipeable pager of full-screen photos, each with a caption, starting at the chosen page.
 * start() packs two parallel string lists and a start index into the Intent. onCreate() unpacks
 * them and builds an inline PagerAdapter that inflates one page per position from the same index
 * in both lists. It then jumps to the start index, which defaults to 0 when the extra is absent.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.view.PagerAdapter
import android.support.v7.app.AppCompatActivity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.android.a007_31.R
import com.bumptech.glide.Glide
import kotlinx.android.synthetic.main.activity_pager.*

/**
 * Full-screen photos with their descriptions, opened at the tapped one; urls and descriptions go
 * by the same index.
 */
class PagerActivity : AppCompatActivity() {

    companion object {
        /**
         * The three keys are shared by start() and onCreate(), so callers should open this screen
         * through start() for the extras to be found.
         */
        private val KEY_URLS = "urls"
        private val KEY_DESCRIPTIONS = "descriptions"
        private val KEY_POSITION = "position"

        fun start(context: Context, urls: ArrayList<String>, descriptions: ArrayList<String>, position: Int) {
            val intent = Intent(context, PagerActivity::class.java)
            intent.putStringArrayListExtra(KEY_URLS, urls)
            intent.putStringArrayListExtra(KEY_DESCRIPTIONS, descriptions)
            intent.putExtra(KEY_POSITION, position)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pager)
        // The !! makes onCreate throw when either list extra is missing, which happens when the
        // activity is started without start().
        val urls = intent.getStringArrayListExtra(KEY_URLS)!!
        val descriptions = intent.getStringArrayListExtra(KEY_DESCRIPTIONS)!!
        // Each page is the inflated view itself, so the same object is returned by
        // instantiateItem, compared in isViewFromObject and removed in destroyItem.
        viewPager.adapter = object : PagerAdapter() {
            override fun getCount(): Int {
                // The page count comes from urls alone, so descriptions must be at least as long;
                // with 3 urls and 2 descriptions, page 2 fails on descriptions[2].
                return urls.size
            }

            override fun isViewFromObject(view: View, obj: Any): Boolean {
                return view === obj
            }

            override fun instantiateItem(container: ViewGroup, position: Int): Any {
                val page = LayoutInflater.from(this@PagerActivity).inflate(R.layout.item_pager, container, false)
                val iv = page.findViewById<ImageView>(R.id.ivPhoto)
                // Passing the activity ties the Glide request to its lifecycle; the placeholder
                // shows until the photo loads, and fitCenter scales it to fit without cropping.
                Glide.with(this@PagerActivity).load(urls[position]).placeholder(R.mipmap.zhanwei).fitCenter().into(iv)
                page.findViewById<TextView>(R.id.tvDes).text = descriptions[position]
                container.addView(page)
                return page
            }

            override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
                container.removeView(obj as View)
            }
        }
        // Set after the adapter, so the index is applied to a pager that already has pages.
        viewPager.currentItem = intent.getIntExtra(KEY_POSITION, 0)
    }
}
