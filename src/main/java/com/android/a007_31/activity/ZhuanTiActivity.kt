/*
 * Shows the activity_zhuan_ti layout. The companion start method builds the intent, puts an int id
 * under the "id" key and launches this screen from the given context.
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.android.a007_31.R

class ZhuanTiActivity : AppCompatActivity() {

    companion object {
        fun start(context: Context, id: Int) {
            val intent = Intent(context, ZhuanTiActivity::class.java)
            intent.putExtra("id", id)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zhuan_ti)
    }
}
