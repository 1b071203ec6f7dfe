/*
 * Displays the activity_xing_cheng layout; start launches it with an Int extra stored under the
 * key "id".
 */
package com.android.a007_31.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AppCompatActivity

import com.android.a007_31.R

class XingChengActivity:AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xing_cheng)
    }
    companion object {
        /**
         * Any code that reads this intent must use the literal key "id".
         */
        fun start(context:Context,id:Int){
            val intent  = Intent(context,XingChengActivity::class.java)
            intent.putExtra("id",id)
            context.startActivity(intent)

        }
    }
}
