/*
 * Callbacks a host implements so fragments can pass it a URI or an index.
 */
package com.android.a007_31.fragment

import android.net.Uri

interface OnFragmentInteractionListener {
    fun onFragmentInteraction(uri: Uri)
    fun callBack(index:Int)

}
