/*
 * Stores and reads one region's id, name, image URL and display text in a private
 * SharedPreferences file named by KeySet.SP_FILE_NAME. Every method reopens that file through
 * Initialization.getContext(), so that context must be set before any call. Each getter falls back
 * to a fixed default when its key has never been written. Each saver writes one key in its own
 * edit. saveDiQuInfo chains three of those savers, while the display text is saved only through
 * saveDisplay.
 */
package com.android.a007_31.util

import android.content.Context

import com.tortalia.basemodle.http.Initialization
import com.tortalia.basemodle.login.KeySet

/**
 * describe:sp保存数据方法
 */
class SPData {
    /**
     * Members sit in the companion object, so callers use SPData.saveDiQuId(...) with no instance
     * and no cached state.
     */
    companion object{

        /**
         * The savers and getters share these keys, so renaming one orphans the values already
         * stored under the old key.
         */
        private val KEY_ID = "diqu_id"
        private val KEY_NAME = "name_zh_cn"
        private val KEY_IMG = "diqu_img_url"
        private val KEY_DISPLAY = "diqu_display"

        /**
         * These defaults are returned only while the matching key is absent; once saved, the
         * stored value wins.
         */
        private val DEFAULT_ID = 73
        private val DEFAULT_NAME = "菲律宾"
        private val DEFAULT_DISPLAY = "比索"
        private val DEFAULT_IMG_URL = "http://m.chanyouji.cn/destinations/73-landscape.jpg"

        /**
         * 保存地区id
         * @param id
         */
        fun saveDiQuId(id: Int) {
            Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE)
                .edit().run {
                    putInt(KEY_ID, id)
                    // apply() updates the in-memory map at once and writes to disk in the
                    // background, so a getter called right after in the same process already sees
                    // the new value.
                    apply()
                }
        }

        /**
         * 获取地区id 默认 菲律宾 73
         */
        fun getDiQuId(): Int {
            // getInt throws ClassCastException if this key was ever stored with a non-int type.
            return Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getInt(KEY_ID, DEFAULT_ID)
        }

        /**
         * 保存地区名称
         *
         * @param name
         */
        fun saveDiQuName(name: String) {
            Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE)
                .edit().run {
                    putString(KEY_NAME, name)
                    apply()
                }
        }

        /**
         * 获取地区名称 默认 菲律宾
         */
        fun getDiQuName(): String {
            return Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(KEY_NAME, DEFAULT_NAME)!!
        }

        /**
         * 保存url地址
         * @param imgUrl
         */
        fun saveDiQuImg(imgUrl: String) {
            Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE)
                .edit().run {
                    putString(KEY_IMG, imgUrl)
                    apply()
                }
        }

        /**
         * 获取地区url地址  默认 菲律宾地址
         */
        fun getDiQuImg(): String {
            return Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(KEY_IMG,DEFAULT_IMG_URL)!!
        }


        /**
         * 保存地区货币
         * @param display
         */
        fun saveDisplay(display: String) {
            Initialization.getContext().getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE)
                .edit().run {
                    putString(KEY_DISPLAY, display)
                    apply()
                }
        }

        /**
         * 获取地区货币 默认 菲律宾 比索
         */
        fun getDisplay(): String {
            return Initialization.getContext()
                .getSharedPreferences(KeySet.SP_FILE_NAME, Context.MODE_PRIVATE)
                .getString(KEY_DISPLAY, DEFAULT_DISPLAY)!!
        }

        /**
         * 保存数据
         *
         * @param id
         * @param name
         * @param imgUrl
         */
        fun saveDiQuInfo(id: Int, name: String, imgUrl: String) {
            // These are three separate edits, not one transaction, so a reader running between
            // them can see a new id with the old name or image.
            saveDiQuId(id)
            saveDiQuName(name)
            saveDiQuImg(imgUrl)
        }
    }

}
